/*
 * Dialog button handler that dismisses the dialog for any button; its single shared instance holds
 * no state.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissStaticDialogListener implements DialogInterface.OnClickListener {
    public static final DismissStaticDialogListener instance = new DismissStaticDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
