/*
 * Positive button of the primary-device sheet: it shows the progress, then posts this device's
 * build fingerprint as deviceId and type 0 with the sheet's token. SetPrimaryCallback dismisses
 * the progress and handles the reply.
 */
package app.security.account;

import android.view.View;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.GeneralUtils;

public final class SetPrimaryClickListener implements View.OnClickListener {
   public final PrimaryDeviceSheet sheet;

   public SetPrimaryClickListener(PrimaryDeviceSheet primaryDeviceSheet) {
      this.sheet = primaryDeviceSheet;
   }

   @Override
   public final void onClick(View view) {
      sheet.progress.showProgress();
      HashMap<String, Object> params = new HashMap<>();
      params.put("deviceId", GeneralUtils.getBuildFingerprint());
      params.put("type", "0");
      ApiClient.getApi().setPrimaryDevice(params, sheet.token).enqueue(new SetPrimaryCallback(sheet));
   }
}
