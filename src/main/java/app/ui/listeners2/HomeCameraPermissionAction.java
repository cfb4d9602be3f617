/*
 * Permission callback that opens the home dashboard's camera once the requested permission has
 * been granted.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class HomeCameraPermissionAction extends PermissionCallback {
    public final HomeDashboardFragment owner;

    public HomeCameraPermissionAction(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        this.owner.openCamera();
    }
}
