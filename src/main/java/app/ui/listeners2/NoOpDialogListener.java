/*
 * Dialog button handler that does nothing, for buttons that need a listener but no action; one
 * stateless instance is shared.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
