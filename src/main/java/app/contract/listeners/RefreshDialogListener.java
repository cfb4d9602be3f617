/*
 * A dialog button handler that closes the dialog, then calls shareContract on the file-details
 * activity with false and true.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Objects;

public final class RefreshDialogListener implements DialogInterface.OnClickListener {
    public final ContractFileDetailsActivity caller;

    public RefreshDialogListener(ContractFileDetailsActivity caller) {
        this.caller = caller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(caller);
        // Dismissed first, so the dialog is already gone when the share call starts.
        dialog.dismiss();
        caller.shareContract(false,true);
    }
}
