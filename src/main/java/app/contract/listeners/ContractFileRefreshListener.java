/*
 * Dialog button handler that closes the current dialog before opening the signature dialog on the
 * file details screen.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ContractFileRefreshListener implements DialogInterface.OnClickListener {
   public final ContractFileDetailsActivity activity;

   public ContractFileRefreshListener(ContractFileDetailsActivity _activity) {
      this.activity = _activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.showSignatureDialog();
   }
}
