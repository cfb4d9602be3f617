/*
 * Forwards a granted permission to the activity's image capture.
 */
package app.archive.folder.actions;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import app.permission.PermissionCallback;

// Permission callback that calls captureImage()
public class CaptureImageAction extends PermissionCallback {
    private final ArchiveFolderDetailActivity activity;

    public CaptureImageAction(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        int i = ArchiveFolderDetailActivity.zero;
        // Capture is started only from this callback, so the activity's captureImage runs only on
        // the granted path.
        this.activity.captureImage();
    }
}
