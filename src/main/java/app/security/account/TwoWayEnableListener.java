/*
 * When TwoAuthUpdater reports completion, this notifies the field dialog's listener and closes the
 * dialog. It then shows the confirmation snackbar on the activity's content view so the message
 * outlives the dialog.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

public final class TwoWayEnableListener implements TwoAuthUpdater.CompletionListener {
   public final ProfileFieldUpdateDialog dialog;

   public TwoWayEnableListener(ProfileFieldUpdateDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onComplete() {
      dialog.listener.onComplete();
      dialog.dismiss();
      dialog.helper.showSnackbar(dialog.helper.getContentView(dialog.activity), dialog.getContext().getString(R.string.two_way_enable));
   }
}
