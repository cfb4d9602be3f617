/*
 * Decides on the UI thread what a device-logout payload means: it reports the target device and
 * the logout-all flag to the handler's onSyncResult, then may disconnect the socket. The outcome
 * depends on the logoutAll flag, whether a deviceId is present, and whether that deviceId matches
 * this build's fingerprint, ignoring case.
 */
package app.login.socket;

import java.util.Objects;

import app.dashboard.listeners.SyncResultListener;
import app.util.GeneralUtils;

import org.json.JSONObject;

public final class DeviceLogoutRunnable implements Runnable {
    public final DeviceLogoutSocket manager;
    public final JSONObject payload;

    @Override
    public final void run() {
        Objects.requireNonNull(manager);
        try {
            // A missing logoutAll key makes getBoolean throw JSONException, which the catch below
            // only prints.
            if (payload.getBoolean("logoutAll") && !payload.has("deviceId")) {
                ((SyncResultListener) manager.handler).onSyncResult("", true);
            } else if (!payload.getBoolean("logoutAll") && payload.has("deviceId")) {
                ((SyncResultListener) manager.handler).onSyncResult(payload.getString("deviceId"), false);
                // With logoutAll false, the socket disconnects only when the named device is this
                // one.
                if (!payload.getString("deviceId").equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
                    return;
                }
            } else if (!payload.getBoolean("logoutAll") || !payload.has("deviceId")) {
                // logoutAll false with no deviceId: nothing is reported and nothing disconnects.
                return;
            } else {
                ((SyncResultListener) manager.handler).onSyncResult(payload.getString("deviceId"), true);
                // With logoutAll true and a deviceId, the matching device keeps its socket and any
                // other device disconnects.
                if (payload.getString("deviceId").equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
                    return;
                }
            }
            manager.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DeviceLogoutRunnable(DeviceLogoutSocket deviceLogoutSocket, JSONObject payload) {
        this.manager = deviceLogoutSocket;
        this.payload = payload;
    }
}
