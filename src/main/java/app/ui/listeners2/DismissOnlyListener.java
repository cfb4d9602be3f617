/*
 * Dialog button handler that dismisses the dialog whatever button was pressed; it has no state, so
 * one instance is shared.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener instance = new DismissOnlyListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
