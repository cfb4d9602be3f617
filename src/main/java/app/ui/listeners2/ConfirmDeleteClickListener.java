/*
 * Positive button of a delete confirmation: it closes the bottom sheet it was built with, asks the
 * folder fragment to delete the item at the captured path with both flags false, then closes the
 * confirmation dialog itself.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
   public final MyFolderFragment fragment;
   public final BottomSheetDialog dialog;
   public final String path;

   public ConfirmDeleteClickListener(MyFolderFragment fragment, BottomSheetDialog dialog, String path) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.path = path;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialog.dismiss();
      fragment.deleteSelected(path, false, false);
      dialogInterface.dismiss();
   }
}
