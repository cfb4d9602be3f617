/*
 * Click handler that dismisses the bottom sheet it holds, letting a view inside the sheet close
 * it.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {
   public final BottomSheetDialog sheet;

   public DismissSheetListener(BottomSheetDialog sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View v) {
      this.sheet.dismiss();
   }
}
