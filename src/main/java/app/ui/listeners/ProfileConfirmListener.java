package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Dialog button listener that closes the dialog and hands the profile screen to the session.
 */
public final class ProfileConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    public ProfileConfirmListener(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so whatever the session does next happens with the dialog
        // already closed.
        dialog.dismiss();
        activity.session.openPortalProfile(activity);
    }
}
