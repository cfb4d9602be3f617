/*
 * Runnable that finishes the fragment's host activity and opens SharedActivity with "SENT" false,
 * using the same slide transition as the other list runnables.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

public final class SharedListRunnable implements Runnable {
    public SharedListRunnable(ShareResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The fragment must still be attached, since each step fetches the activity through
        // getActivity(), and finish leaves it usable for the lines below.
        this.callback.parent.owner.fragment.getActivity().finish();
        Intent intent = new Intent(this.callback.parent.owner.fragment.getActivity(), SharedActivity.class);
        TextHelpers.putBooleanExtraBundle("SENT", false, intent);
        this.callback.parent.owner.fragment.startActivity(intent);
        this.callback.parent.owner.fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final ShareResultCallback callback;
}
