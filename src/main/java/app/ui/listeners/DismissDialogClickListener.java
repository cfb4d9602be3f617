/*
 * Closes the profile screen's account dialog on any click of the view this listener is attached
 * to.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Dismisses the profile screen's account dialog on click
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    // Context
    public final ProfileActivity activity;

    public DismissDialogClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is read from the activity at click time, so it must already exist by then.
        activity.accountDialog.dismiss();
    }
}
