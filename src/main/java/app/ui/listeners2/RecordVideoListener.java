package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

/**
 * Record-video source of the upload sheet: asks for the camera; FavoritesRecordVideoAction starts the
 * recording once it is granted.
 */
public final class RecordVideoListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final ImageView closeImage;

    public RecordVideoListener(FavoritesFragment fragment, ImageView closeImage) {
        this.fragment = fragment;
        this.closeImage = closeImage;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.disableClickTemporarily(view);
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new FavoritesRecordVideoAction(fragment));
        closeImage.performClick();
    }
}
