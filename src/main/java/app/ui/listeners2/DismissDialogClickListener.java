/*
 * View click handler that closes the bottom sheet it was built with; it keeps no other state and
 * ignores the clicked view.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;

   public DismissDialogClickListener(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
