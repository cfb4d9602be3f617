package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the given bottom sheet and changes nothing else.
 */
public final class DismissDialogClickListener2
    implements View.OnClickListener {
  public DismissDialogClickListener2(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public final BottomSheetDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
