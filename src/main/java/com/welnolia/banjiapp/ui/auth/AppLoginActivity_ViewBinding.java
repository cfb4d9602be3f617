/*
 * Binds the login screen's input fields, text links and sign-in buttons into an AppLoginActivity
 * by finding each view by ID under source and casting it to the declared type. Any absent or
 * wrongly typed view throws an IllegalStateException during construction, so the layout must carry
 * all eight IDs.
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

public class AppLoginActivity_ViewBinding implements Unbinder {
    public AppLoginActivity_ViewBinding(AppLoginActivity target, View source) {
        target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", TextInputEditText.class);
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", TextInputEditText.class);
        target.forgotPasswordText = Utils.findRequiredViewAsType(source, R.id.forgotPasswordText, "field 'forgotPasswordText'", TextView.class);
        target.signupText = Utils.findRequiredViewAsType(source, R.id.signupText, "field 'signupText'", TextView.class);
        // btnSignIn is found under the ProgressButton ID, so that ID must point at a
        // CircularProgressButton in this layout.
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.ProgressButton, "field 'btnSignIn'", CircularProgressButton.class);
        target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageView.class);
        target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btnGoogle, "field 'btnGoogle'", ImageView.class);
        // loginButton is the Facebook SDK widget, and it is bound separately from the btnFacebook
        // image.
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    }

    @Override
    public void unbind() {
    }
}
