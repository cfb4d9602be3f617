/*
 * Runnable that finishes the activity behind callback.parent.owner.fragment and starts
 * SharedActivity with the "SENT" extra false.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

public final class SentListRefreshRunnable implements Runnable {
    public SentListRefreshRunnable(ShareResultLayoutCallback callback) {
         super();
         this.callback = callback;
    }

    @Override
    public final void run() {
        // Every line reads getActivity() anew, so run relies on the fragment still being attached;
        // finish does not detach it at once.
        this.callback.parent.owner.fragment.getActivity().finish();
        Intent intent = new Intent(this.callback.parent.owner.fragment.getActivity(), SharedActivity.class);
        TextHelpers.putBooleanExtraBundle("SENT", false, intent);
        this.callback.parent.owner.fragment.startActivity(intent);
        this.callback.parent.owner.fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final ShareResultLayoutCallback callback;
}
