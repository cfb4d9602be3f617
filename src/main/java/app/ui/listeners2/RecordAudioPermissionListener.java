/*
 * Click handler on the favorites screen that gives touch feedback and requests the RECORD_AUDIO
 * permission. The image view is clicked only after the request has been started.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers2.AppUtils;
import app.permission.PermissionRequester;

/**
 * Requests RECORD_AUDIO. The result is handled by FavoritesStartRecordAudioAction.
 */
public final class RecordAudioPermissionListener implements View.OnClickListener {

    public final FavoritesFragment owner;
    public final ImageView imageView;


    @Override
    public final void onClick(View it) {
        AppUtils prefs = owner.prefs;
        prefs.disableClickTemporarily(it);
        prefs.bounceViewStrong(it);
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
        // The request takes an array, so more permissions could be asked for in the same call.
        PermissionRequester.requestPermissions(owner.getActivity(), permissions, null, null, new FavoritesStartRecordAudioAction(owner));
        // The order here is the reverse of the camera listener, where the image click comes before
        // the request.
        imageView.performClick();
    }

    public RecordAudioPermissionListener(FavoritesFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
}
