/*
 * Click handler for a dialog's back button. It dismisses the dialog and then, if the helper holds
 * a terms listener, calls that listener's onAccept.
 */
package app.ui.common;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
  public final UiHelper helper;

  public final Dialog dialog;

  @Override public final void onClick(View view) {
    dialog.dismiss();
    // The listener is read when the click happens, so it is whichever one the most recent
    // showTermsDialog call stored.
    UiHelper.TermsActionListener termsListener = helper.listener;
    if (termsListener != null) {
      termsListener.onAccept();
    }
  }

  public DialogCloseListener(UiHelper helper, Dialog dialog) {
    this.helper = helper;
    this.dialog = dialog;
  }
}
