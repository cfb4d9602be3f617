package app.ui.listeners2;

import app.permission.PermissionCallback;

/**
 * Permission callback that launches the camera on the archive fragment once the permission is
 * granted.
 */
public class ReloadAction extends PermissionCallback {

    public final ArchiveDashboardFragment owner;

    @Override
    public void onGranted() {
        owner.launchCamera();
    }

    public ReloadAction(ArchiveDashboardFragment owner) {
        this.owner = owner;
    }
}
