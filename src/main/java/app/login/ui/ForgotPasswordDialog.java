/*
 * Shows a slide-in dialog where the user requests a password reset for an email address, prefilled
 * with the given one. The constructor builds and shows the dialog at once and wires the back image
 * and the button to onClick. The button validates the input, then sends an auth/forgotPassword
 * request. ForgotPasswordCallback reports that request's result through showResultDialog, reading
 * the loading, validator and context fields. DismissDialogListener reads the dialog field.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;

public class ForgotPasswordDialog implements View.OnClickListener {
    public String email;
    public TextInputEditText emailInput;
    public TextInputLayout emailLayout;
    public Dialog dialog;
    public Context context;
    public LoadingDialog loading;
    public UiHelper validator;

    public ForgotPasswordDialog(Context context, String email) {
        this.context = context;
        this.email = email;
        loading = new LoadingDialog(context);
        validator = new UiHelper(context);
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.layout_forgot_password_dialog);
        ImageView imageView = dialog.findViewById(R.id.backImgView);
        MaterialButton materialButton = dialog.findViewById(R.id.mButton);
        emailLayout = dialog.findViewById(R.id.mTextInputLayoutEmail);
        emailInput = dialog.findViewById(R.id.emailText);
        emailInput.setText(email);
        imageView.setOnClickListener(this);
        materialButton.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the button are wired to this listener; clicks with other ids are
        // ignored.
        if (view.getId() == R.id.backImgView) {
            dialog.dismiss();
        } else if (view.getId() == R.id.mButton) {
            // An empty field gets the enter-email error, and a non-empty invalid address gets the
            // valid-email error. Only a valid address starts a request.
            if (TextHelpers.inputMatchesIgnoreCase(emailInput, "")) {
                emailLayout.setError(context.getString(R.string.enter_email_error));
            } else if (validator.isValidEmail(emailInput.getText().toString())) {
                // ForgotPasswordCallback hides this loading dialog on both success and failure.
                loading.showProgress();
                ApiClient.getAuthApi().fetchUrlData(TextHelpers.newBuilderWith("auth/forgotPassword?email=").append(emailInput.getText().toString()).toString()).enqueue(new ForgotPasswordCallback(this));
            } else {
                emailLayout.setError(context.getString(R.string.valid_email_error));
            }
        }
    }

    /**
     * When closeForm is true, pressing Ok also closes this form. The negative button has an empty
     * label, so only Ok appears.
     */
    public void showResultDialog(String title, String message, boolean closeForm) {
        new MaterialAlertDialogBuilder(context, R.style.RoundedShapeDialog).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Ok", new DismissDialogListener(this, closeForm)).setNegativeButton("", NoOpClickListener.INSTANCE).show();
    }
}
