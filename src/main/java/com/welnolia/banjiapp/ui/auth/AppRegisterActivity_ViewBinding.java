/*
 * Binds the registration screen's views into an AppRegisterActivity, looking each one up by ID
 * under source and casting it to the field's type. It uses the same IDs as the login binding for
 * the email, password, submit and Facebook views. The ten lookups run in order and stop at the
 * first missing or mistyped view with an IllegalStateException.
 */
package com.welnolia.banjiapp.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class AppRegisterActivity_ViewBinding implements Unbinder {
    public AppRegisterActivity_ViewBinding(AppRegisterActivity target, View source) {
        target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", TextInputEditText.class);
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", TextInputEditText.class);
        // The field countryCodeText reads the ID countryCodeText1. The suffix belongs to the
        // layout ID and must match it exactly.
        target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.countryCodeText1, "field 'countryCodeText'", TextInputEditText.class);
        target.PhoneText = Utils.findRequiredViewAsType(source, R.id.PhoneText, "field 'PhoneText'", TextInputEditText.class);
        target.signupText = Utils.findRequiredViewAsType(source, R.id.signupText, "field 'signupText'", TextView.class);
        target.termsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'termsText'", TextView.class);
        // As on the login screen, the submit button is looked up under the ProgressButton ID and
        // must be a CircularProgressButton.
        target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.ProgressButton, "field 'btnSignUp'", CircularProgressButton.class);
        target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageView.class);
        target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btnGoogle, "field 'btnGoogle'", ImageView.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    }

    @Override
    public void unbind() {
    }
}
