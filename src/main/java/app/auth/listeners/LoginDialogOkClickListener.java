package app.auth.listeners;

import android.content.DialogInterface;

/**
 * Generic OK click for simple alert dialogs: dismisses the dialog instance.
 */
public final class LoginDialogOkClickListener implements DialogInterface.OnClickListener {
    public static final LoginDialogOkClickListener instance = new LoginDialogOkClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
