package app.share.dialog;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.helpers.TextHelpers;

/**
 * Runnable that finishes the current activity and opens the SharedActivity
 * with the "SENT" flag set.
 */
public final class SharedActivityDelayedLaunchRunnable implements Runnable {
    /** The callback that triggered this runnable */
    public final SharedFolderCallback owner;

    /** Creates a new runnable to finish the current activity and open SharedActivity */
    public SharedActivityDelayedLaunchRunnable(SharedFolderCallback owner) {
        // run() reaches the fragment through owner.wrapper.outer, so that fragment must still be
        // attached when this runs.
        this.owner = owner;
    }

    /**
     * Finishes the current activity and launches the SharedActivity with a transition animation.
     * 
     * This method:
     * 1. Finishes the current activity
     * 2. Creates an intent to launch SharedActivity
     * 3. Adds the "SENT" flag
     * 4. Starts the SharedActivity with a slide animation
     */
    @Override
    public final void run() {
        // Finish the current activity
        owner.wrapper.getActivity().finish();
        
        // Create intent for SharedActivity
        Intent intent = new Intent(owner.wrapper.getActivity(), SharedActivity.class);
        // The flag is always true here; SharedActivity receives it as the SENT extra.
        TextHelpers.putBooleanExtraBundle("SENT", true, intent);
        
        // Launch SharedActivity with transition animation
        owner.wrapper.startActivity(intent);
        // This has to come right after startActivity for the slide pair to apply.
        owner.wrapper.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
