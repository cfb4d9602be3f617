/*
 * Dialog button listener that dismisses the dialog for any button. It keeps no state, so the
 * shared instance works for every dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class SignatureDialogDismissListener implements DialogInterface.OnClickListener {
    public static final SignatureDialogDismissListener INSTANCE = new SignatureDialogDismissListener();
    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
