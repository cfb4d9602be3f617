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
        HomeNavigationActivity homeActivity = this.activity;
        if (logoutAll && deviceId.equalsIgnoreCase("")) {
            homeActivity.appUtils.logout();
        } else if (!logoutAll && deviceId.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            homeActivity.appUtils.logout();
        } else if (logoutAll && !deviceId.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            homeActivity.appUtils.logout();
        }
    }

    public SyncResultListener(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
