/*
 * Starts audio recording for a new version. After the debounce and bounce feedback it requests
 * RECORD_AUDIO and starts the upload helper's recorder on grant, then replays a click on the given
 * button.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

public final class AddNewVersionRecordAudioListener implements View.OnClickListener {
    public final ImageView button;
    public final AddNewVersionActivity activity;

    public AddNewVersionRecordAudioListener(AddNewVersionActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override public final void onClick(View view) {
        // Copied to a local so the anonymous callback below can capture it.
        AddNewVersionActivity activity = this.activity;

        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);

        PermissionRequester.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Reached only on grant. No other callback method is overridden, so a denial does
                // nothing here.
                activity.fileUploadHelper.startAudioRecorder();
            }
        });

        // Runs as soon as the request call returns, not after a grant.
        button.performClick();
    }
}
