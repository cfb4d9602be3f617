/*
 * Stateless dialog-button handler that only dismisses the dialog. The plain alert dialog reuses
 * its single shared instance.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener instance = new DismissDialogListener();

  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
