/*
 * Debounces and strongly bounces the tapped view, then starts the microphone permission request
 * for the MyFolderFragment's activity.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

/**
 * Requests RECORD_AUDIO; MyFolderStartRecordAudioAction handles the grant.
 */
public final class RecordPermissionClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final ImageView imageView;

    public RecordPermissionClickListener(MyFolderFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.bounceViewStrong(view);
        PermissionRequester.requestPermissions(
                fragment.getActivity(),
                new String[]{"android.permission.RECORD_AUDIO"},
                null,
                null,
                new MyFolderStartRecordAudioAction(fragment)
        );
        // imageView is clicked right after the request is issued, without waiting for the grant,
        // so its click handler runs whatever the user decides.
        imageView.performClick();
    }

}
