/*
 * Camera option for UploadProfileFragment. After the session's temporary click block and bounce on
 * the tapped view, it calls fragment.openCamera, then fires a click on the stored image view so
 * that view's own listener runs.
 */
package app.intro.steps;

import android.view.View;
import android.widget.ImageView;

public final class OpenCameraClickListener implements View.OnClickListener {
    public final UploadProfileFragment fragment;
    public final ImageView image;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.userSession.disableClickTemporarily(view);
        fragment.userSession.bounceViewStrong(view);
        fragment.openCamera();
        image.performClick();
    }

    public OpenCameraClickListener(UploadProfileFragment uploadProfileFragment, ImageView imageView) {
        this.fragment = uploadProfileFragment;
        this.image = imageView;
    }
}
