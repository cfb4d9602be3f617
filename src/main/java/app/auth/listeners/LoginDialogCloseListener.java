/*
 * Click handler that dismisses the one dialog given at construction, so each dialog needs its own
 * instance.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the supplied dialog instance.
 */
public final class LoginDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public LoginDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
