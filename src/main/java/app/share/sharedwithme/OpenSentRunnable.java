/*
 * Runnable that closes the screen hosting the fragment reached through callback.parent.owner and
 * opens SharedActivity with "SENT" set to false.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

public final class OpenSentRunnable implements Runnable {
    public OpenSentRunnable(ShareToggleCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        // finish only requests closing, so the same activity still serves as the Intent context
        // and for the slide transition below.
        this.callback.parent.owner.fragment.getActivity().finish();
        Intent intent = new Intent(this.callback.parent.owner.fragment.getActivity(), SharedActivity.class);
        TextHelpers.putBooleanExtraBundle("SENT", false, intent);
        this.callback.parent.owner.fragment.startActivity(intent);
        this.callback.parent.owner.fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final ShareToggleCallback callback;
}
