/*
 * Authenticator-dialog callback created on a 423 login response; it stores the LoginScreen and the
 * userId, which is kept in the token field.
 */
package app.login.ui;

import app.security.account.GoogleAuthDialog;

public final class DeviceVerifyCallback implements GoogleAuthDialog.GoogleAuthCallback {
    public final LoginScreen screen;
    public final String token;

    public DeviceVerifyCallback(LoginScreen loginScreen, String userId) {
        this.screen = loginScreen;
        this.token = userId;
    }
}
