/*
 * A shared, stateless dialog button handler. It dismisses whichever dialog called it, whatever
 * button was pressed.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener{
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
