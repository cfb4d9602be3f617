/*
 * Bottom-sheet option on the contract file details screen. It differs from the save-and-share
 * option only in passing false as the second shareContract flag.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class SaveContractClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final BottomSheetDialog sheet;

    public SaveContractClickListener(ContractFileDetailsActivity contractFileDetailsActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = contractFileDetailsActivity;
        this.sheet = bottomSheetDialog;
    }

    /**
     * Closes the sheet first, then starts shareContract(true, false) on the details activity. The
     * activity must be non-null.
     */
    @Override
    public final void onClick(View view) {
        // Checked before the sheet is dismissed, so a null activity throws and the sheet stays
        // open.
        Objects.requireNonNull(activity);
        sheet.dismiss();
        activity.shareContract(true, false);
    }
}
