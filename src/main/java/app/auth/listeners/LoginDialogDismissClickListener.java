/*
 * Dialog button handler that dismisses whichever dialog fired the click; it keeps no state, so one
 * shared instance can serve any dialog.
 */
package app.auth.listeners;

import android.content.DialogInterface;

/**
 * Dismisses the clicked dialog.
 */
public final class LoginDialogDismissClickListener implements DialogInterface.OnClickListener {
    public static final LoginDialogDismissClickListener instance = new LoginDialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
