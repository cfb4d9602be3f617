/*
 * Permission callback for the archive dashboard that, once permission is granted, opens the audio
 * recording screen under request code 205 with a slide transition.
 */
package app.ui.listeners2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecordAudioActivity;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

public class RecordAudioAction extends PermissionCallback {
    public final ArchiveDashboardFragment fragment;

    @Override
    public void onGranted() {
        // The local variable is the same object as the field; the code below uses both names for
        // it.
        Fragment fragment = this.fragment;

        Intent intent = new Intent(fragment.getActivity(), RecordAudioActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        this.fragment.startActivityForResult(intent, 205);
        this.fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public RecordAudioAction(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
