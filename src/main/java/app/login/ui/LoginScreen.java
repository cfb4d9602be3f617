/*
 * Holds the state of one login attempt that the login callbacks read, and shows the login alert.
 * The constructor sets the activity, context, auth mode, fcmToken, vendorApp and UiHelper.
 * listener, email and the other credential fields stay null until assigned.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.common.UiHelper;

public class LoginScreen {
    public Activity activity;
    public Context context;
    public String authMode;
    public String fcmToken;
    public String email;
    public UiHelper host;
    public AuthView listener;
    public String vendorApp;
    public String orgName;
    public String password;
    public String name;
    public String socialToken;

    public LoginScreen(Activity activity, UiHelper validator, String authMode, Context context, String fcmToken, String vendorApp) {
        host = validator;
        this.context = context;
        this.authMode = authMode;
        this.fcmToken = fcmToken;
        this.activity = activity;
        this.vendorApp = vendorApp;
    }

    public void showLoginAlert(String message) {
        // The alert cannot be cancelled, so the only way out is the Login button, whose
        // LoginDismissListener reports onAccessGranted.
        new MaterialAlertDialogBuilder(host.context, R.style.RoundedShapeDialog).setTitle("").setMessage("" + message).setCancelable(false).setPositiveButton("Login", new LoginDismissListener(this)).show();
    }
}
