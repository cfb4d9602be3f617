/*
 * Runnable that swaps the fragment's current activity for SharedActivity, with "SENT" false and a
 * slide from the right.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

public final class SentListRunnable implements Runnable {
    public SentListRunnable(ShareResponseCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {

        // The closing activity still serves as the Intent context below, because finish only
        // requests closing and does not destroy it at once.
        this.callback.parent.owner.fragment.getActivity().finish();
        Intent intent = new Intent(this.callback.parent.owner.fragment.getActivity(), SharedActivity.class);
        TextHelpers.putBooleanExtraBundle("SENT", false, intent);
        this.callback.parent.owner.fragment.startActivity(intent);
        this.callback.parent.owner.fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final ShareResponseCallback callback;
}
