/*
 * Handles a non-primary-device login. It parses the payload into a LoginResponse with Gson and
 * opens a PrimaryDeviceSheet with the response's token. The sheet gets a
 * SocketPrimaryDeviceCallback holding the manager and the parsed response.
 */
package app.login.socket;

import com.google.gson.Gson;

import java.util.Objects;

import app.net.model.user.LoginResponse;
import app.security.account.PrimaryDeviceSheet;

import org.json.JSONObject;

public final class SocketLoginRunnable implements Runnable {
    public final PortalSocketManager manager;
    public final JSONObject payload;

    @Override
    public final void run() {
        Objects.requireNonNull(manager);
        LoginResponse loginResponse = new Gson().fromJson(payload.toString(), LoginResponse.class);
        new PrimaryDeviceSheet(manager.activity, manager.context, loginResponse.getData().getToken(), new SocketPrimaryDeviceCallback(manager, loginResponse));
    }

    public SocketLoginRunnable(PortalSocketManager portalSocketManager, JSONObject payload) {
        this.manager = portalSocketManager;
        this.payload = payload;
    }
}
