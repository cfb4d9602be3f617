/*
 * Stateless dialog-button handler that only dismisses the dialog. The generic error dialog reuses
 * its single shared instance.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class DismissDialogAltListener implements DialogInterface.OnClickListener {
  public static final DismissDialogAltListener instance = new DismissDialogAltListener();

  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
