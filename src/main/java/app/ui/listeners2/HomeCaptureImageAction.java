/*
 * Permission callback that opens the host's camera once the permission is granted; onGranted is
 * the only method overridden here.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class HomeCaptureImageAction extends PermissionCallback {
    public final HomeDashboardFragment host;

    public HomeCaptureImageAction(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public void onGranted() {
        host.openCamera();
    }
}
