/*
 * Dismisses its dialog on any button press. It holds no state, so the single INSTANCE can be
 * shared across dialogs.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
