/*
 * Sends the request for email or phone verification when the options dialog's send button is
 * tapped. The email radio decides the channel. The same choice goes to SendRequestCallback, so the
 * reply updates the text for that channel.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.GeneralUtils;

public final class SendVerificationClickListener implements View.OnClickListener {
  public final TwoStepDialog owner;

  public final Dialog dialog;

  public final RadioButton emailRadio;

  @Override
  public final void onClick(final View v) {
    // Only the email radio is read; unchecked is treated as phone.
    boolean byEmail = emailRadio.isChecked();
    owner.loader.showProgress();
    HashMap map = new HashMap();
    map.put("userId", owner.user.getUserId());
    // For example, a checked email radio sends verifyOption "mailId", and otherwise it sends
    // "mobile".
    map.put("verifyOption", byEmail ? "mailId" : "mobile");
    map.put("deviceId", GeneralUtils.getBuildFingerprint());
    ApiClient.getAuthApi().requestAnotherTwoAuth(map).enqueue(new SendRequestCallback(owner, dialog,  byEmail));
  }

  public SendVerificationClickListener(TwoStepDialog owner, Dialog dialog, RadioButton emailRadio) {
    this.owner = owner;
    this.dialog = dialog;
    this.emailRadio = emailRadio;
  }
}
