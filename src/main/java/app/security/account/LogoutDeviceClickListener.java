/*
 * On click, shows the host's loader and asks the server to resend a notification for this user and
 * device. It passes the user id and the build fingerprint as deviceId, and ResendCallback receives
 * the host and its dialog to handle the reply.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.GeneralUtils;

public final class LogoutDeviceClickListener implements View.OnClickListener {
   public final TwoStepDialog host;

   public LogoutDeviceClickListener(TwoStepDialog twoStepDialog) {
      this.host = twoStepDialog;
   }

    @Override
    public final void onClick(View view) {
      Dialog dialog = host.dialog;
      host.loader.showProgress();
      HashMap params = new HashMap();
      params.put("userId", host.user.getUserId());
      params.put("deviceId", new StringBuilder("").append(GeneralUtils.getBuildFingerprint()).toString());
      ApiClient.getApi().resendNotification(params).enqueue(new ResendCallback(host,dialog));
   }
}
