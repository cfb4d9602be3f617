/*
 * One shared, stateless instance that closes whichever dialog reports a button click, whatever
 * button was pressed.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class ContractDetailsCloseListener implements DialogInterface.OnClickListener {
    public static final ContractDetailsCloseListener INSTANCE = new ContractDetailsCloseListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
