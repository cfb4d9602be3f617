/*
 * Negative button of the primary-device sheet: it closes the sheet and reports the login through
 * notifyPrimaryChanged without any server call.
 */
package app.security.account;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
   public final PrimaryDeviceSheet sheet;

   public CancelClickListener(PrimaryDeviceSheet primaryDeviceSheet) {
      this.sheet = primaryDeviceSheet;
   }

   @Override
   public final void onClick(View view) {
      this.sheet.notifyPrimaryChanged();
   }
}
