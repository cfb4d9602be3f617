/*
 * Click handler bound to the dialog passed in at construction; a click on any view it is set on
 * dismisses that dialog.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the supplied dialog instance.
 */
public final class LoginDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public LoginDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
