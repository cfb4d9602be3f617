package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.permission.PermissionCallback;

/** Hands control back to the activity once the camera permission is granted. */
public class LaunchCameraAction extends PermissionCallback {
    public final SharedActivity activity;

    public LaunchCameraAction(SharedActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the camera from the grant callback.
     */
    @Override
    public void onGranted() {
        activity.launchCamera();
    }
}
