/*
 * Handles the confirm button of the register screen's email dialog for Facebook sign-up. Invalid
 * or empty input sets an error on the layout and triggers feedback, leaving the dialog open. Valid
 * input closes the dialog and calls registerUser with the entered email, the source "facebook",
 * and the password, phone, country code, device token and name captured at construction.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

/**
 * Validates the entered email and triggers Facebook registration. Dismisses the dialog when it proceeds.
 */
public final class RegisterFacebookEmailConfirmListener implements View.OnClickListener {
    public final AppRegisterActivity activity;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final Dialog dialog;
    public final String phoneNumber, countryCode, deviceToken, fullName, password;

    /**
     * Argument order differs from field order: password comes right after the dialog and before
     * phoneNumber, so callers must pass it in that position.
     */
    public RegisterFacebookEmailConfirmListener(AppRegisterActivity activity, TextInputEditText emailField, TextInputLayout emailLayout, Dialog dialog, String password, String phoneNumber, String countryCode, String deviceToken, String fullName) {
        this.activity = activity;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.dialog = dialog;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.deviceToken = deviceToken;
        this.fullName = fullName;
    }

    @Override
    public final void onClick(View v) {
        // Blank input is rejected by the separate empty check, whatever the validator returns.
        if (!activity.session.isValidEmail(emailField.getText().toString()) || TextHelpers.inputMatchesIgnoreCase(emailField, "")) {
            emailLayout.setError(ApiClient.getStrings(activity.session).getEnterValidEmail());
            activity.session.triggerFeedback(emailLayout);
        } else {
            dialog.dismiss();
            activity.registerUser(emailField.getText().toString(), password, phoneNumber, countryCode, "facebook", deviceToken, fullName);
        }
    }
}
