/*
 * Dialog button handler that ends ContractFileDetailsActivity and dismisses the clicked dialog,
 * whichever button index it receives.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ContractFileDetailsActivity activity;

    public FinishActivityListener(ContractFileDetailsActivity contractFileDetailsActivity) {
        this.activity = contractFileDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        dialogInterface.dismiss();
    }
}
