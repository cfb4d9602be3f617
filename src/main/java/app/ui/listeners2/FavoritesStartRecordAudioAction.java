/*
 * Runs once the required permission is granted and opens RecordAudioActivity with a
 * slide-from-right transition.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecordAudioActivity;

import app.permission.PermissionCallback;

public class FavoritesStartRecordAudioAction extends PermissionCallback {
    public final FavoritesFragment owner;
    public FavoritesStartRecordAudioAction(FavoritesFragment target) {
        super();
        owner = target;
    }
    @Override
    public void onGranted() {
        Intent intent = new Intent(owner.getActivity(), RecordAudioActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        // Request code 205 lets the fragment's activity-result handling tell this recording result
        // apart from other activities it starts.
        owner.startActivityForResult(intent, 205);
        owner.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
