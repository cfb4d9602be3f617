package app.security.account;

import com.welnolia.banjiapp.R;

/**
 * Runs when TwoAuthUpdater completes. It notifies the listener, dismisses the dialog, then shows
 * the two-way-enabled snackbar on the activity's view.
 */
public final class TwoWayEnableListener implements TwoAuthUpdater.CompletionListener {
   public final ProfileFieldUpdateDialog dialog;

   public TwoWayEnableListener(ProfileFieldUpdateDialog profileUpdateDialog2) {
      this.dialog = profileUpdateDialog2;
   }

   @Override
   public final void onComplete() {
      ProfileFieldUpdateDialog profileUpdateDialog2 = this.dialog;

      profileUpdateDialog2.listener.onComplete();
      profileUpdateDialog2.dismiss();
      profileUpdateDialog2.helper.showSnackbar(profileUpdateDialog2.helper.getContentView(profileUpdateDialog2.activity), profileUpdateDialog2.getContext().getString(R.string.two_way_enable));
   }
}
