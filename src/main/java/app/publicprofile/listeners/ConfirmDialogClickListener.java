/*
 * Dialog button handler for the public profile screen: it always dismisses the dialog, then asks
 * the activity to open its launcher only when the constructor flag is true.
 */
package app.publicprofile.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final PublicProfileActivity activity;

    public final boolean reloadOnConfirm;

    public ConfirmDialogClickListener(PublicProfileActivity activity, boolean reloadOnConfirm) {
        this.activity = activity;
        this.reloadOnConfirm = reloadOnConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes whether or not the launcher is opened.
        dialog.dismiss();
        if (reloadOnConfirm) {
            activity.openLauncher();
        }
    }

}
