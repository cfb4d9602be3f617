/*
 * Shared singleton dialog-button handler with an empty body, for dialog buttons that need no
 * action.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class NoOpDriveDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDriveDialogListener INSTANCE = new NoOpDriveDialogListener();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
