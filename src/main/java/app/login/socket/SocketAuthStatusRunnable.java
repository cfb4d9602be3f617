/*
 * Interprets an auth-status payload on the UI thread and turns it into one AuthView call:
 * unsupported device, access granted, login denied, direct login, or a primary-device confirmation
 * step. The checks run in a fixed order, so deviceCategory false wins over any authStatus, and
 * isPrimaryDevice is read only when authStatus is neither "2" nor "0". JSON errors, such as a
 * missing key, are only logged.
 */
package app.login.socket;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Objects;

import app.helpers.TextHelpers;
import app.net.model.user.LoginResponse;

import org.json.JSONObject;

public final class SocketAuthStatusRunnable implements Runnable {
    public final PortalSocketManager manager;
    public final JSONObject payload;

    @Override
    public final void run() {
        Objects.requireNonNull(manager);
        try {
            if (payload.has("deviceCategory") && !payload.getBoolean("deviceCategory")) {
                manager.listener.onUnsupportedDevice();
                return;
            } else if (payload.getString("authStatus") == null) {
                return;
            } else {
                if (payload.getString("authStatus").equalsIgnoreCase("2")) {
                    manager.listener.onAccessGranted();
                } else if (payload.getString("authStatus").equalsIgnoreCase("0")) {
                    manager.listener.showError("Your login has been denied by the owner, so we cannot let you in");
                } else if (payload.getString("isPrimaryDevice").equalsIgnoreCase("1")) {
                    LoginResponse loginResponse = new Gson().fromJson(payload.toString(), LoginResponse.class);
                    // Gson re-parses the whole payload as a LoginResponse. It must carry
                    // data.token and data.userInfo.userId, or the chained getters throw and end in
                    // the catch.
                    manager.listener.showLoggedIn(loginResponse.getData().getToken(), loginResponse.getData().getUserInfo().getUserId());
                    manager.disconnect();
                } else if (payload.getString("isPrimaryDevice").equalsIgnoreCase("0")) {
                    // A non-primary device gets a further step through SocketLoginRunnable, which
                    // is posted to the UI thread again.
                    manager.activity.runOnUiThread(new SocketLoginRunnable(manager, payload));
                }
            }
        } catch (Exception e) {
            Log.d("PortalSocketEvents", TextHelpers.newBuilderWith("Socket-Object: JSONException: ").append(e.getLocalizedMessage()).toString());
            e.printStackTrace();
        }
    }

    public SocketAuthStatusRunnable(PortalSocketManager portalSocketManager, JSONObject payload) {
        this.manager = portalSocketManager;
        this.payload = payload;
    }
}
