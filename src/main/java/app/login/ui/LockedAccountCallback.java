package app.login.ui;

import app.security.account.TwoStepDialog;

/**
 * Host handed to the two-step dialog, holding the screen it came from.
 */
public class LockedAccountCallback implements TwoStepDialog.With {
    public final LoginScreen screen;
    public LockedAccountCallback(LoginScreen screen) {
        this.screen = screen;
    }
}
