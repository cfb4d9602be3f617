/*
 * Gallery counterpart of the camera listener. After the click block and bounce, it calls
 * fragment.openGallery, then performClick on the stored image view so that view's own click
 * listener runs second.
 */
package app.intro.steps;

import android.view.View;
import android.widget.ImageView;

public final class OpenGalleryClickListener implements View.OnClickListener {
    public final UploadProfileFragment fragment;
    public final ImageView image;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.userSession.disableClickTemporarily(view);
        fragment.userSession.bounceViewStrong(view);
        fragment.openGallery();
        image.performClick();
    }

    public OpenGalleryClickListener(UploadProfileFragment uploadProfileFragment, ImageView imageView) {
        this.fragment = uploadProfileFragment;
        this.image = imageView;
    }
}
