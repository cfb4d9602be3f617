/*
 * Confirm-button handler for the logout dialog that closes the dialog first and then ends the
 * user's session through the activity's helper.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public LogoutConfirmListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.session.logoutSession();
    }
}
