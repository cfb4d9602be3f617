/*
 * Permission callback that, once the permission is granted, starts RecordAudioActivity from the
 * home dashboard for a result and plays a slide-from-right transition.
 */
package app.ui.listeners2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecordAudioActivity;

public class StartRecordAudioAction extends PermissionCallback {
    public final HomeDashboardFragment fragment;

    public StartRecordAudioAction(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, RecordAudioActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        // The result comes back to the fragment's onActivityResult with request code 205, so that
        // handler must check the same number.
        fragment.startActivityForResult(intent, 205);
        // The transition is overridden right after the start call so that it applies to this
        // activity launch.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
