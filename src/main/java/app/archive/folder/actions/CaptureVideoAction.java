package app.archive.folder.actions;

import app.permission.PermissionCallback;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Permission callback that starts the media picker's video capture
public class CaptureVideoAction extends PermissionCallback {
    private final ArchiveFolderDetailActivity activity;

    public CaptureVideoAction(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Runs only after the permission is granted and forwards straight to the media picker.
        activity.mediaPicker.startVideoCapture();
    }
}
