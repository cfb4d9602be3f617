/*
 * Cancel handler for the two-step dialog: it disconnects the verifier if one exists, then
 * dismisses the dialog, so the verifier is not left connected after closing.
 */
package app.security.account;

import android.view.View;

import app.login.socket.PortalSocketManager;

public final class TwoStepCancelClickListener implements View.OnClickListener {
  public final TwoStepDialog owner;

  @Override
  public final void onClick(View it) {
    PortalSocketManager verifier = owner.verifier;
    if (verifier != null) {
      verifier.disconnect();
    }

    owner.dialog.dismiss();
  }

  public  TwoStepCancelClickListener(TwoStepDialog owner) {
    this.owner = owner;
  }
}
