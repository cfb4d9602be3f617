package app.share.dialog;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.helpers.TextHelpers;

/**
 * Runnable that finishes the current activity and opens the SharedActivity
 * with the "SENT" flag set.
 */
public final class SharedActivityFinishRunnable implements Runnable {
    public final DeleteCallback owner;

    /** Creates a new runnable to finish the current activity and open SharedActivity */
    public SharedActivityFinishRunnable(DeleteCallback owner) {
        this.owner = owner;
    }

    /**
     * Finishes the current activity and launches the SharedActivity.
     */
    @Override
    public final void run() {
        // The fragment must still be attached when this runs, since every step reaches its
        // activity through getActivity().
        // Close the current activity
        owner.holder.getActivity().finish();
        
        // Open the SharedActivity
        Intent intent = new Intent(owner.holder.getActivity(), SharedActivity.class);
        // The SENT flag is always true on this path.
        TextHelpers.putBooleanExtraBundle("SENT", true, intent);
        // finish() above only schedules the close, so the activity is still usable as the launch
        // context here.
        owner.holder.startActivity(intent);
        // This must directly follow startActivity for the slide pair to apply to this transition.
        owner.holder.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
