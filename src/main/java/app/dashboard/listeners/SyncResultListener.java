package app.dashboard.listeners;

import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import app.login.socket.DeviceLogoutSocket;
import app.util.GeneralUtils;

public final class SyncResultListener implements DeviceLogoutSocket.DeviceLogoutHandler {
    public final HomeNavigationActivity activity;

    /**
     * Resets app state unless either logoutAll is true and deviceId is non-empty and matches the
     * build fingerprint, or logoutAll is false and deviceId differs from it. A null deviceId
     * throws.
     */
    public final void onSyncResult(String deviceId, boolean logoutAll) {
        if (logoutAll && deviceId.equalsIgnoreCase("")) {
            activity.appUtils.logout();
        } else if (!logoutAll && deviceId.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            activity.appUtils.logout();
        } else if (logoutAll && !deviceId.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            activity.appUtils.logout();
        }
    }

    public SyncResultListener(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
