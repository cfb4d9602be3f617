/*
 * A screen for changing a password with a portal token passed in the launching Intent. onCreate
 * reads the token and the onlyChangePassword flag, then either shows an info container or swaps
 * straight to the password form. showChangePasswordLayout binds the three fields and their
 * layouts, and attemptChangePassword reads them, so it must run after that swap. Validation works
 * through a fixed order of checks and shows one error at a time. When every check passes, it shows
 * a loader and sends an async request whose result is handled by ChangePasswordCallback.
 */
package com.welnolia.portal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import app.portal.handlers.ChangePasswordCallback;
import app.portal.handlers.ChangePasswordCancelListener;
import app.portal.handlers.ChangePasswordCloseListener;
import app.portal.handlers.ChangePasswordForgotListener;
import app.portal.handlers.ShowChangePasswordListener;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.network.ApiClient;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public UiHelper passwordValidator;
    public LoadingDialog loader;

    /**
     * Taken from the PORTAL_TOKEN extra and sent with the change-password request.
     */
    public String portalToken;
    public boolean onlyChangePassword = false;

    /**
     * These fields and layouts stay null until showChangePasswordLayout binds them.
     */
    public EditText oldPasswordField, newPasswordField, confirmPasswordField;
    public TextInputLayout oldPasswordLayout, newPasswordLayout, confirmPasswordLayout;
    public MaterialButton changePasswordButton;

    public final void attemptChangePassword() {

        // equalsIgnoreCase("") matches only a truly empty string, so a value of only spaces passes
        // this check.
        if (oldPasswordField.getText().toString().equalsIgnoreCase("")) {
            oldPasswordLayout.setError(getString(R.string.enter_old_pass));
        } else if (newPasswordField.getText().toString().equalsIgnoreCase("")) {
            oldPasswordLayout.setError(null);
            newPasswordLayout.setError(getString(R.string.enter_new_pass));
        } else if (confirmPasswordField.getText().toString().equalsIgnoreCase("")) {
            oldPasswordLayout.setError(null);
            newPasswordLayout.setError(null);
            confirmPasswordLayout.setError(getString(R.string.enter_confirm_pass));
        } else {
            // The validator returns a String, and only "true" in any letter case counts as valid.
            // It checks the trimmed text, but the match and same-as-old checks and the request
            // body use the untrimmed text.
            if (!passwordValidator.validatePassword(newPasswordField.getText().toString().trim()).equalsIgnoreCase("true")) {
                newPasswordLayout.setError(getString(R.string.valid_pass));
                passwordValidator.showAlert(this, getString(R.string.password_error_title), getString(R.string.password_error));
            } else if (!passwordValidator.validatePassword(confirmPasswordField.getText().toString().trim()).equalsIgnoreCase("true")) {
                newPasswordLayout.setError(null);
                confirmPasswordField.setError(getString(R.string.valid_pass));
                passwordValidator.showAlert(this, getString(R.string.password_error_title), getString(R.string.password_error));
            } else if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                newPasswordLayout.setError(null);
                confirmPasswordLayout.setError(null);
                passwordValidator.showAlert(this, getString(R.string.password_error_title), getString(R.string.password_error_not_match));
            } else if (oldPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                newPasswordLayout.setError(null);
                confirmPasswordField.setError(null);
                passwordValidator.showAlert(this, getString(R.string.password_error_title), getString(R.string.password_error_same));
            } else {

                oldPasswordLayout.setError(null);
                newPasswordLayout.setError(null);
                confirmPasswordLayout.setError(null);

                loader.showProgress();
                HashMap<String, Object> body = new HashMap<>();
                body.put("old_password", oldPasswordField.getText().toString());
                // The confirm field is used here, and the check above has already required it to
                // equal the new field.
                body.put("new_password", confirmPasswordField.getText().toString());
                // The request runs asynchronously. ChangePasswordCallback receives this activity,
                // so it can act on the loader and the screen when the response arrives.
                ApiClient.getAuthApi().changePassword(body, portalToken)
                        .enqueue(new ChangePasswordCallback(this));
            }
        }


    }


    @Override
    public void onClick(View v) {

        // The changePasswordBtn id exists only after showChangePasswordLayout has set the form
        // layout.
        if (v.getId() == R.id.changePasswordBtn) {
            attemptChangePassword();
        } else if (v.getId() == R.id.closeButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        passwordValidator = new UiHelper(this);
        loader = new LoadingDialog(this);

        // A missing token shows a toast and calls finish(). Execution still continues through the
        // rest of onCreate.
        if (getIntent().getStringExtra("PORTAL_TOKEN") == null) {
            Toast.makeText(this, "TOKEN EXPIRED", Toast.LENGTH_SHORT).show();
            finish();
        }
        portalToken = getIntent().getStringExtra("PORTAL_TOKEN");

        // This defaults to false when the extra is absent, which shows the info container first.
        onlyChangePassword = getIntent().getBooleanExtra("onlyChangePassword", false);


        findViewById(R.id.changePasswordButton).setOnClickListener(new ShowChangePasswordListener(this));

        findViewById(R.id.backImgView).setOnClickListener(new ChangePasswordCancelListener(this));

        // When true, the screen skips the info container and opens the form at once.
        if (onlyChangePassword) {
            showChangePasswordLayout();
        } else {
            findViewById(R.id.containerInfo).setVisibility(View.VISIBLE);
        }

    }

    public final void showChangePasswordLayout() {
        // This replaces the whole content view, so the views and listeners set up in onCreate no
        // longer apply. That is why the back image gets a new listener below.
        setContentView(R.layout.design_change_password);

        oldPasswordField = findViewById(R.id.editTextOldPassword);
        newPasswordField = findViewById(R.id.editTextNewPassword);
        confirmPasswordField = findViewById(R.id.confirmPasssword);

        oldPasswordLayout = findViewById(R.id.oldPasswordArea);
        newPasswordLayout = findViewById(R.id.newPasswordArea);
        confirmPasswordLayout = findViewById(R.id.confirmPassswordArea);

        changePasswordButton = findViewById(R.id.changePasswordBtn);
        changePasswordButton.setOnClickListener(this);

        // A View holds one click listener, so this replaces the one set just above. Taps on this
        // button go to ChangePasswordForgotListener.
        findViewById(R.id.changePasswordBtn).setOnClickListener(new ChangePasswordForgotListener(this));

        findViewById(R.id.backImgView).setOnClickListener(new ChangePasswordCloseListener(this));

        // Each watcher clears its own layout's error as soon as that field's text changes, so a
        // stale message disappears while the user edits.
        oldPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPasswordLayout.setError(null);
            }
        });
        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPasswordLayout.setError(null);
            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPasswordLayout.setError(null);
            }
        });

    }
}
