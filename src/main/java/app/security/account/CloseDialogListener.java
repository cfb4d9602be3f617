/*
 * Closes the options dialog it was given and, when the signed-in user is in the device category,
 * also closes the owning two-step dialog.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
  public final TwoStepDialog owner;

  public final Dialog dialog;

  @Override
  public final void onClick(final View v) {
    dialog.dismiss();
    if (owner.user.isDeviceCategory()) {
      owner.dialog.dismiss();
    }
  }

  public CloseDialogListener(TwoStepDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }
}
