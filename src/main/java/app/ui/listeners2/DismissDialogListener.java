/*
 * Stateless dialog button handler that dismisses whichever dialog it is attached to; one shared
 * INSTANCE is exposed for reuse.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
