/*
 * Permission callback that starts video capture on the archive screen once the permission is
 * granted; only the granted outcome is overridden.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class ArchiveRecordVideoAction extends PermissionCallback {
    public final ArchiveDashboardFragment presenter;

    public ArchiveRecordVideoAction(ArchiveDashboardFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        presenter.launchVideoCapture();
    }
}
