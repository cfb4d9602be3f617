/*
 * Starts the camera-capture flow for a new version. After the debounce and bounce feedback it
 * requests the camera permission, with a CameraCaptureAction to run on grant, and then replays a
 * click on the given button.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionRequester;

public final class AddNewVersionCameraPermissionListener implements View.OnClickListener {
    public final ImageView button;
    public final AddNewVersionActivity activity;

    public AddNewVersionCameraPermissionListener(AddNewVersionActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override public final void onClick(View view) {
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);

        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new CameraCaptureAction(activity));
        // This click is unconditional: it runs after the request call returns, whatever the
        // permission outcome.
        button.performClick();
    }
}
