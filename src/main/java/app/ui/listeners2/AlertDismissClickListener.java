/*
 * Dialog button listener that just dismisses the dialog it was clicked in; it keeps no state, so
 * one shared INSTANCE serves all callers.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    public static final AlertDismissClickListener INSTANCE = new AlertDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
