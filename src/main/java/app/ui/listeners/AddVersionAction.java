package app.ui.listeners;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionCallback;

/**
 * Once permission is granted, opens the file picker of the activity's upload helper.
 */
public class AddVersionAction extends PermissionCallback {
    public final AddNewVersionActivity activity;

    public AddVersionAction(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.fileUploadHelper.startVideoCapture();
    }
}
