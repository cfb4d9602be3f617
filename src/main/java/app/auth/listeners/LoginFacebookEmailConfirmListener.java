/*
 * Handles the confirm button of the dialog that asks a Facebook user for an email. Invalid or
 * empty input shows an error on the layout and triggers feedback, leaving the dialog open. Valid
 * input closes the dialog and starts a Facebook login with that email, an empty password and the
 * name captured when the listener was built.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

/**
 * Validates the entered email and logs in with Facebook credentials. Dismisses the dialog when it proceeds.
 */
public final class LoginFacebookEmailConfirmListener implements View.OnClickListener {
    public final AppLoginActivity activity;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final Dialog dialog;
    public final String fullName;

    public LoginFacebookEmailConfirmListener(AppLoginActivity activity, TextInputEditText emailField, TextInputLayout emailLayout, Dialog dialog, String fullName) {
        this.activity = activity;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.dialog = dialog;
        this.fullName = fullName;
    }

    @Override
    public final void onClick(View v) {
        // The empty check is separate from the validator, so blank input is rejected whatever
        // isValidEmail returns.
        if (!activity.loginUiHelper.isValidEmail(emailField.getText().toString()) || TextHelpers.inputMatchesIgnoreCase(emailField, "")) {
            emailLayout.setError(ApiClient.getStrings(activity.loginUiHelper).getEnterValidEmail());
            activity.loginUiHelper.triggerFeedback(emailLayout);
        } else {
            dialog.dismiss();
            activity.loginUser(emailField.getText().toString(), "", "facebook", fullName);
        }
    }
}
