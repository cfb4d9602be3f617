/*
 * Runnable that replays two clicks in a fixed order, first on the given button and then on the
 * activity's profile view, so both can be posted as one delayed step.
 */
package app.ui.listeners;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ProfileDelayedClickTask implements Runnable {
    public final ProfileActivity activity;

    public final ImageView button;

    public ProfileDelayedClickTask(ProfileActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void run() {
        button.performClick();
        activity.profileView.performClick();
    }
}
