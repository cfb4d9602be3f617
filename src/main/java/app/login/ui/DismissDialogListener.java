/*
 * Ok-button handler for ForgotPasswordDialog's result alert: it closes the alert and, when
 * dismissDialog is true, the forgot-password form as well.
 */
package app.login.ui;

import android.content.DialogInterface;

import java.util.Objects;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final boolean dismissDialog;
    public final ForgotPasswordDialog forgotDialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(forgotDialog);
        // The alert closes in both cases, so a result shown with dismissDialog false leaves the
        // form open for another try.
        dialogInterface.dismiss();
        if (dismissDialog) {
            forgotDialog.dialog.dismiss();
        }
    }

    public DismissDialogListener(ForgotPasswordDialog forgotPasswordDialog, boolean dismissDialog) {
        this.forgotDialog = forgotPasswordDialog;
        this.dismissDialog = dismissDialog;
    }
}
