package app.dashboard.listeners;

import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import app.login.socket.DeviceLogoutSocket;
import app.util.GeneralUtils;

public final class SyncResultListener implements DeviceLogoutSocket.DeviceLogoutHandler {
    public final HomeNavigationActivity activity;

    /**
     * Resets app state unless either z is true and str is non-empty and matches the build
     * fingerprint, or z is false and str differs from it. A null str throws.
     */
    public final void onSyncResult(String str, boolean z) {
        HomeNavigationActivity homeActivity = this.activity;
        if (z && str.equalsIgnoreCase("")) {
            homeActivity.appUtils.logout();
        } else if (!z && str.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            homeActivity.appUtils.logout();
        } else if (z && !str.equalsIgnoreCase(GeneralUtils.getBuildFingerprint())) {
            homeActivity.appUtils.logout();
        }
    }

    public SyncResultListener(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
