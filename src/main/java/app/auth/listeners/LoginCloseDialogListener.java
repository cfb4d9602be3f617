/*
 * Click handler that closes the login activity's forgot-password dialog. It reads the field at
 * click time, so it acts on whichever dialog is current then.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * Dismisses the activity-level forgot-password dialog.
 */
public final class LoginCloseDialogListener implements View.OnClickListener {
    public final AppLoginActivity activity;

    public LoginCloseDialogListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.forgotPasswordDialog.dismiss();
    }
}
