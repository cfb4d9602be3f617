/*
 * Click handler holding one dialog from construction; a click on the view it is set on dismisses
 * that dialog.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the supplied dialog.
 */
public final class RegisterDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public RegisterDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
