package app.share.dialog;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.helpers.TextHelpers;

/**
 * Runnable that finishes the current activity and opens the SharedActivity
 * with the "SENT" flag set.
 */
public final class AccessChangedReopenRunnable implements Runnable {
    public final MoveToastCallback owner;

    /** Creates a new runnable to finish the current activity and open SharedActivity */
    public AccessChangedReopenRunnable(MoveToastCallback owner) {
        this.owner = owner;
    }

    /**
     * Finishes the current activity and launches the SharedActivity.
     */
    @Override
    public final void run() {
        // The fragment must still be attached when this runs, since every step goes through
        // getActivity().
        // Close the current activity
        owner.wrapper.getActivity().finish();
        
        // Open the SharedActivity
        Intent intent = new Intent(owner.wrapper.getActivity(), SharedActivity.class);
        // The SENT flag is always set to true.
        TextHelpers.putBooleanExtraBundle("SENT", true, intent);
        owner.wrapper.startActivity(intent);
        // This must directly follow startActivity for the slide pair to apply.
        owner.wrapper.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
