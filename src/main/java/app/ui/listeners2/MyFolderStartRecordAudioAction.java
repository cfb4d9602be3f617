/*
 * Permission callback for the audio-recording entry of MyFolderFragment. When permission is
 * granted it launches the recorder from the owning fragment, so the result is delivered back to
 * that fragment, and then applies a slide transition.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecordAudioActivity;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

/**
 * Once permission is granted, opens RecordAudioActivity.
 */
public class MyFolderStartRecordAudioAction extends PermissionCallback {
    public MyFolderStartRecordAudioAction(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(this.owner.getActivity(), RecordAudioActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        // The recording comes back under request code 205.
        this.owner.startActivityForResult(intent, 205);
        // This runs after the launch is requested, so the recorder slides in from the right while
        // the current screen slides out to the left.
        this.owner.getActivity()
                .overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * onGranted needs this fragment to be attached, because getActivity() supplies both the
     * intent's context and the transition.
     */
    public final MyFolderFragment owner;
}
