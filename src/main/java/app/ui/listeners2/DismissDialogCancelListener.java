package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless dialog button listener that dismisses whichever dialog called it, ignoring the
 * button index.
 */
public final class DismissDialogCancelListener implements DialogInterface.OnClickListener {
    public static final DismissDialogCancelListener INSTANCE = new DismissDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
