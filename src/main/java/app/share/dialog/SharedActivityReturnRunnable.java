package app.share.dialog;

import android.app.Activity;
import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.helpers.TextHelpers;

/**
 * Runnable that finishes the current activity and returns to SharedActivity
 * with the "SENT" flag set.
 */
public final class SharedActivityReturnRunnable implements Runnable {
    /** The callback that triggered this runnable */
    public final ShareToastCallback owner;

    /** Creates a new runnable to finish the current activity and return to SharedActivity */
    public SharedActivityReturnRunnable(ShareToastCallback owner) {
        // run() reaches the fragment through owner.wrapper.outer, and does nothing if that fragment
        // is no longer attached when this runs.
        this.owner = owner;
    }

    /**
     * Finishes the current activity and returns to the SharedActivity.
     * 
     * This method:
     * 1. Finishes the current activity
     * 2. Creates an intent to launch SharedActivity
     * 3. Adds the "SENT" flag
     * 4. Starts the SharedActivity with transition animation
     */
    @Override
    public final void run() {
        // Finish the current activity
        Activity activity = owner.wrapper.getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
        
        // Create intent for SharedActivity
        Intent intent = new Intent(activity, SharedActivity.class);
        // The flag is always true on this path.
        TextHelpers.putBooleanExtraBundle("SENT", true, intent);
        
        // Launch SharedActivity with transition animation
        owner.wrapper.startActivity(intent);
        // This must directly follow startActivity for the slide pair to apply to this launch.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
