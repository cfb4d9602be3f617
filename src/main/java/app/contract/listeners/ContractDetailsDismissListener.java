/*
 * A single shared, stateless instance that dismisses the dialog passed to onClick, whichever
 * button index arrives.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class ContractDetailsDismissListener implements DialogInterface.OnClickListener {
    public static final ContractDetailsDismissListener INSTANCE = new ContractDetailsDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
