/*
 * Dialog button listener that only dismisses the dialog it belongs to; it is stateless, so the
 * single shared INSTANCE is reused.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ConfirmDismissClickListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissClickListener INSTANCE = new ConfirmDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
