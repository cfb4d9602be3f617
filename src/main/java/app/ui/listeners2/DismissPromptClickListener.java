/*
 * Stateless dialog button handler, exposed as one shared INSTANCE, that dismisses the dialog whose
 * button was pressed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissPromptClickListener implements DialogInterface.OnClickListener {
   public static final DismissPromptClickListener INSTANCE = new DismissPromptClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int flag = HomeDashboardFragment.NO_FLAG;
      dialog.dismiss();
   }
}
