package app.ui.listeners;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionCallback;

/**
 * Once permission is granted, starts the video capture of the activity's upload helper.
 */
public class CaptureVideoAction extends PermissionCallback {
    public final AddNewVersionActivity activity;

    public CaptureVideoAction(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.fileUploadHelper.startVideoCapture();
    }
}
