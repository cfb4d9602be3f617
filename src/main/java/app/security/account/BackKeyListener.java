/*
 * Handles key events on the two-step dialog: the back key runs the host's setupVerifier, closes
 * its dialog and is consumed, while every other key returns false so default handling continues.
 */
package app.security.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
   public final TwoStepDialog host;

   public BackKeyListener(TwoStepDialog twoStepDialog) {
      this.host = twoStepDialog;
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            host.setupVerifier();
            host.dialog.dismiss();
            handled = true;
        }

      return handled;
   }
}
