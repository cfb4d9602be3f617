package app.login.socket;

import com.google.gson.Gson;

import java.util.Objects;

import app.net.model.user.LoginResponse;
import app.security.account.PrimaryDeviceSheet;

import org.json.JSONObject;

/**
 * Runs on the UI thread for a non-primary device. It maps the socket payload to a login response
 * and opens the primary-device sheet with its token.
 */
public final class SocketLoginRunnable implements Runnable {
    public final PortalSocketManager manager;
    public final JSONObject payload;

    @Override
    public final void run() {
        PortalSocketManager portalSocketManager = this.manager;
        JSONObject jSONObject = this.payload;
        Objects.requireNonNull(portalSocketManager);
        LoginResponse loginResponse = new Gson().fromJson(jSONObject.toString(), LoginResponse.class);
        new PrimaryDeviceSheet(portalSocketManager.activity, portalSocketManager.context, loginResponse.getData().getToken(), new SocketPrimaryDeviceCallback(portalSocketManager, loginResponse));
    }

    public SocketLoginRunnable(PortalSocketManager portalSocketManager, JSONObject payload) {
        this.manager = portalSocketManager;
        this.payload = payload;
    }
}
