/*
 * Dialog button listener that calls updateNotificationPreference(true) and only then dismisses the
 * dialog, so the update starts while the dialog is still showing; the button index is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Updates the notification preference and closes the dialog.
 */
public final class ProfileDialogListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    public ProfileDialogListener(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.updateNotificationPreference(true);
        dialog.dismiss();
    }
}
