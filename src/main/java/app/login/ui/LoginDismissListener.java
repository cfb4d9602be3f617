/*
 * Positive-button handler for LoginScreen's login alert: it closes the alert and then reports
 * onAccessGranted to the screen's AuthView listener.
 */
package app.login.ui;

import android.content.DialogInterface;

import java.util.Objects;

public final class LoginDismissListener implements DialogInterface.OnClickListener {
    public final LoginScreen screen;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginScreen loginScreen = screen;
        Objects.requireNonNull(loginScreen);
        dialogInterface.dismiss();
        loginScreen.listener.onAccessGranted();
    }

    public LoginDismissListener(LoginScreen loginScreen) {
        this.screen = loginScreen;
    }
}
