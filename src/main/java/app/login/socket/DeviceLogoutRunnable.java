package app.login.socket;

import java.util.Objects;

import app.dashboard.listeners.SyncResultListener;
import app.util.GeneralUtils;

import org.json.JSONObject;

/**
 * Applies a device-logout event. It always tells the handler first, then closes the socket in some
 * cases.
 */
public final class DeviceLogoutRunnable implements Runnable {
    public final DeviceLogoutSocket manager;
    public final JSONObject payload;

    @Override
    public final void run() {
        DeviceLogoutSocket deviceLogoutSocket = this.manager;
        JSONObject jSONObject = this.payload;
        Objects.requireNonNull(deviceLogoutSocket);
        try {
            // logoutAll without a deviceId logs out every device, reports an empty id, and closes
            // the socket.
            if (jSONObject.getBoolean("logoutAll") && !jSONObject.has("deviceId")) {
                ((SyncResultListener) deviceLogoutSocket.handler).onSyncResult("", true);
            } else if (!jSONObject.getBoolean("logoutAll") && jSONObject.has("deviceId")) {
                ((SyncResultListener) deviceLogoutSocket.handler).onSyncResult(jSONObject.getString("deviceId"), false);
                // A single-device logout closes the socket only when the id equals this device's
                // build fingerprint.
                if (!jSONObject.getString("deviceId").equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
                    return;
                }
            } else if (!jSONObject.getBoolean("logoutAll") || !jSONObject.has("deviceId")) {
                // logoutAll false with no deviceId does nothing.
                return;
            } else {
                ((SyncResultListener) deviceLogoutSocket.handler).onSyncResult(jSONObject.getString("deviceId"), true);
                // logoutAll with a deviceId keeps the socket open when the id is this device, and
                // closes it otherwise.
                if (jSONObject.getString("deviceId").equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
                    return;
                }
            }
            deviceLogoutSocket.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DeviceLogoutRunnable(DeviceLogoutSocket deviceLogoutSocket, JSONObject payload) {
        this.manager = deviceLogoutSocket;
        this.payload = payload;
    }
}
