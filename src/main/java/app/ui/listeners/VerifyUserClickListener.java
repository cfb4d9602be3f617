/*
 * Click listener that calls showVerifyUserDialog on the profile activity; the clicked view is not
 * used, so the listener can be attached to any view.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Opens the verify-user dialog of the profile screen.
 */
public final class VerifyUserClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public VerifyUserClickListener(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showVerifyUserDialog();
    }
}
