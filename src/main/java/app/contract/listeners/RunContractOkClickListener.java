/*
 * Shared stateless dialog button listener whose only action is dismissing the dialog it belongs
 * to.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class RunContractOkClickListener implements DialogInterface.OnClickListener {
    public static final RunContractOkClickListener INSTANCE = new RunContractOkClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
