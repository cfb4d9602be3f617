/*
 * Permission callback for the archive dashboard that only overrides onGranted, where it starts the
 * fragment's camera through launchCamera.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class ArchiveImageCaptureAction extends PermissionCallback {

    public final ArchiveDashboardFragment owner;

    @Override
    public void onGranted() {
        owner.launchCamera();
    }

    public ArchiveImageCaptureAction(ArchiveDashboardFragment owner) {
        this.owner = owner;
    }
}
