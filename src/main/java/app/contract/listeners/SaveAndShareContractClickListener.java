/*
 * Click handler on a bottom sheet option that dismisses the sheet first and then starts sharing
 * the contract, passing true for both flags of shareContract.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SaveAndShareContractClickListener implements View.OnClickListener {
   public final ContractFileDetailsActivity activity;
   public final BottomSheetDialog sheet;

   public SaveAndShareContractClickListener(ContractFileDetailsActivity _activity, BottomSheetDialog sheet) {
      this.activity = _activity;
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View v) {
      sheet.dismiss();
      activity.shareContract(true, true);
   }
}
