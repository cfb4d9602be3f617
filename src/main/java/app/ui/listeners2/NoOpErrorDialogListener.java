package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing itself; one shared stateless INSTANCE serves every use.
 */
public final class NoOpErrorDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpErrorDialogListener INSTANCE = new NoOpErrorDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
