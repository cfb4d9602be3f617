/*
 * A shared, stateless dialog button handler that only dismisses the dialog it is attached to,
 * whichever button was pressed.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class ContractAddUserDismissListener implements DialogInterface.OnClickListener{
    public static final ContractAddUserDismissListener instance = new ContractAddUserDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
