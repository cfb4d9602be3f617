/*
 * Runnable that sets the profile screen's progress view to GONE, so the view is hidden and also
 * stops taking layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Hides the profile progress indicator.
 */
public final class HideProgressRunnable implements Runnable {

    public final ProfileActivity activity;

    public HideProgressRunnable(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.profileProgress.setVisibility(View.GONE);
    }
}
