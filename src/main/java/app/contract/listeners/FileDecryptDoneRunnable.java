/*
 * Runnable that calls finish(false) on the stepper dialog of the file details screen. The false
 * value is passed through unchanged.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class FileDecryptDoneRunnable implements Runnable {
   public final ContractFileDetailsActivity activity;

   public FileDecryptDoneRunnable(ContractFileDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.stepperDialog.finish(false);
   }
}
