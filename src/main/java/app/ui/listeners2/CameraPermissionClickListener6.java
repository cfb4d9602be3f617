package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class CameraPermissionClickListener6 implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        fragment.prefs.disableClickTemporarily(view);
        fragment.prefs.bounceViewStrong(view);
        // Camera permission result is handled by ImageCaptureAction. imageView is clicked
        // straight after the request, without waiting for the result.
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new ImageCaptureAction(fragment));
        imageView.performClick();
    }

    public CameraPermissionClickListener6(FavoritesFragment favoritesFragment, ImageView imageView) {
        this.fragment = favoritesFragment;
        this.imageView = imageView;
    }
}
