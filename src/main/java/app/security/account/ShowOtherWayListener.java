/*
 * Click handler that opens TwoStepDialog's options dialog, where the user chooses email or phone
 * verification.
 */
package app.security.account;

import android.view.View;

public final class ShowOtherWayListener implements View.OnClickListener {
  public final TwoStepDialog owner;

  @Override
  public final void onClick(final View view) {
    this.owner.showAnotherWay();
  }

  public ShowOtherWayListener(TwoStepDialog owner) {
    this.owner = owner;
  }
}
