/*
 * Stateless dialog-button handler that closes the dialog and does nothing else, so the shared
 * INSTANCE is used instead of new objects.
 */
package app.share.dialog;

import android.content.DialogInterface;

/**
 * Dismisses the dialog with no action.
 */
public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
