/*
 * Shared singleton dialog-button handler that does nothing, leaving the dialog to its default
 * closing behaviour.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
