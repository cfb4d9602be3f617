/*
 * Click handler that dismisses the given bottom sheet and then opens TwoAuthUpdater's profile
 * update dialog, so the sheet closes before the new dialog appears.
 */
package app.security.account;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class UpdatePhoneClickListener implements View.OnClickListener {
  public final TwoAuthUpdater owner;

  public final BottomSheetDialog sheet;

  @Override
  public final void onClick(final View it) {
    sheet.dismiss();
    owner.showUpdateDialog();
  }

  public  UpdatePhoneClickListener(TwoAuthUpdater owner, BottomSheetDialog sheet) {
    this.owner = owner;
    this.sheet = sheet;
  }
}
