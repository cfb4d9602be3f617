package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Closes the dialog and passes the back press on to the owner's activity.
 */
public final class BackPressDialogListener implements DialogInterface.OnClickListener {

    public final ActivityHolder owner;

    public BackPressDialogListener(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The back press reaches the holder's activity only after the dialog has been dismissed.
        owner.activity.onBackPressed();
    }
}
