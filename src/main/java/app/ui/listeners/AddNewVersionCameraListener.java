/*
 * Handles a tap on an add-new-version control. It debounces the tapped view, bounces it and
 * replays a click on the given button. It then asks for the camera permission so video capture can
 * start.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionRequester;

public final class AddNewVersionCameraListener implements View.OnClickListener {
    public final ImageView button;
    public final AddNewVersionActivity activity;

    public AddNewVersionCameraListener(AddNewVersionActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override public final void onClick(View view) {
        // Blocks rapid repeat taps before anything else runs.
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);
        // Here the replayed click happens before the permission request, the reverse of the
        // camera-permission listener's order.
        button.performClick();

        // CaptureVideoAction runs once the camera permission is granted.
        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new CaptureVideoAction(activity));
    }
}
