/*
 * Host object that LoginResponseCallback gives to TwoStepDialog; it only keeps the LoginScreen.
 */
package app.login.ui;

import app.security.account.TwoStepDialog;

public class LoginScreenHost implements TwoStepDialog.Host {
    public final LoginScreen screen;
    public LoginScreenHost(LoginScreen screen) {
        this.screen = screen;
    }
}
