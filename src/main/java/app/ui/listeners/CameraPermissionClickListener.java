package app.ui.listeners;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.VerificationActivity;

import app.permission.PermissionRequester;

/**
 * Camera row of the verification source picker: asks for the camera, and VerificationCameraAction
 * takes the photo once it is granted; then the picker closes.
 */
public final class CameraPermissionClickListener implements View.OnClickListener {
    public final VerificationActivity activity;
    public final ImageView imageView;

    public CameraPermissionClickListener(VerificationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        activity.session.disableClickTemporarily(v);
        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new VerificationCameraAction(activity));
        imageView.performClick();
    }
}
