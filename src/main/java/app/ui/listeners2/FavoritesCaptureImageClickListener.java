package app.ui.listeners2;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

/**
 * Click handler that asks for the camera permission on behalf of the fragment.
 */
public final class FavoritesCaptureImageClickListener implements android.view.View.OnClickListener {
    public final FavoritesFragment fragment;
    public final ImageView button;

    public FavoritesCaptureImageClickListener(FavoritesFragment fragment, ImageView button) {
        this.fragment = fragment;
        this.button = button;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.prefs.disableClickTemporarily(view);
        fragment.prefs.bounceViewStrong(view);
        // The stored button is clicked before the permission request; the result goes to
        // ImageCaptureAction.
        button.performClick();
        PermissionRequester.request(fragment.getActivity(), Manifest.permission.CAMERA, null,
                new ImageCaptureAction(fragment));
    }
}
