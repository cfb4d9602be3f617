/*
 * Click listener bound to one bottom sheet; onClick ignores which view fired and only dismisses
 * that sheet.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the given bottom sheet and changes nothing else.
 */
public final class MyFolderShareSheetCloseListener
    implements View.OnClickListener {
  public MyFolderShareSheetCloseListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Final and set only by the constructor, so every click targets this one sheet.
   */
  public final BottomSheetDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
