/*
 * Handles the submit button in the forgot-password dialog. An empty email field shows an error and
 * feedback without sending a request. Otherwise the dialog's error is cleared, the submit button
 * enters its loading state, the email goes into a parameter map and the forgot-password call is
 * queued. LoginForgotPasswordCallback then handles the reply and restores the button.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.EditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;

/**
 * onClick: Validates the email field and submits the forgot-password request.
 */
public final class LoginForgotPasswordClickListener implements View.OnClickListener {
    public final AppLoginActivity activity;
    public final EditText emailField;
    public final TextInputLayout emailLayout;
    public final CircularProgressButton submitButton;

    public LoginForgotPasswordClickListener(AppLoginActivity activity, EditText emailField, TextInputLayout emailLayout, CircularProgressButton submitButton) {
        this.activity = activity;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
    }

    @Override
    public final void onClick(View v) {
        // Runs before validation, so even a rejected tap briefly blocks repeat taps.
        activity.loginUiHelper.disableClickTemporarily(v);
        // Only the exact empty string is rejected here; a lone space passes and is sent as it is.
        if (emailField.getText().toString().equalsIgnoreCase("")) {
            emailLayout.setError(ApiClient.getStrings(activity.loginUiHelper).getEnterEmail());
            activity.loginUiHelper.triggerFeedback(emailLayout);
        } else {
            ((TextInputLayout) activity.forgotPasswordDialog.findViewById(R.id.mTextInputLayout)).setError(null);
            HashMap params = TextHelpers.setButtonStateAndNewMap(submitButton, app.network.RequestKeys.ParamsKey);
            params.put("email", TextHelpers.newBuilderWith("").append(emailField.getText().toString()).toString());
            ApiClient.getService().forgotPassword(params).enqueue(new LoginForgotPasswordCallback(activity, submitButton, emailField));
        }
    }
}
