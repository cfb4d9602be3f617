/*
 * Receives a device-logout socket event and hands its first argument, as a JSON payload, to
 * DeviceLogoutRunnable on the activity's UI thread.
 */
package app.login.socket;

import java.util.Objects;

import org.json.JSONObject;
import io.socket.emitter.Emitter;

public final class DeviceLogoutListener implements Emitter.Listener {
    public final DeviceLogoutSocket manager;

    @Override
    public final void call(Object[] args) {
        Objects.requireNonNull(manager);
        // A first argument that is not a JSONObject throws ClassCastException here, on the
        // socket's thread.
        JSONObject jSONObject = (JSONObject) args[0];
        manager.activity.runOnUiThread(new DeviceLogoutRunnable(manager, jSONObject));
    }

    public DeviceLogoutListener(DeviceLogoutSocket deviceLogoutSocket) {
        this.manager = deviceLogoutSocket;
    }
}
