/*
 * Receives the result of the forgot-password request. Every path stops the submit button's loading
 * animation and dismisses the forgot-password dialog. A successful status also clears the email
 * field and shows an alert with an OK button and an open-mail button. An error status or a network
 * failure opens the activity's support dialog instead.
 */
package app.auth.listeners;

import android.widget.EditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the forgot-password API response: shows a success dialog or the support dialog.
 */
public class LoginForgotPasswordCallback implements Callback<ResponseBody> {
    public final AppLoginActivity activity;
    public final CircularProgressButton submitButton;
    public final EditText emailField;

    public LoginForgotPasswordCallback(AppLoginActivity activity, CircularProgressButton submitButton, EditText emailField) {
        this.activity = activity;
        this.submitButton = submitButton;
        this.emailField = emailField;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        // isSuccessful means an HTTP status from 200 to 299; any other status, such as 404, takes
        // the support-dialog branch.
        if (response.isSuccessful()) {
            activity.forgotPasswordDialog.dismiss();
            // Clearing the field means the dialog starts empty if it is shown again.
            emailField.setText("");
            new MaterialAlertDialogBuilder(activity).setTitle(ApiClient.getStrings(activity.loginUiHelper).getEmailSent())
                    .setMessage(ApiClient.getStrings(activity.loginUiHelper).getForgotPasswordSuccessMessage())
                    .setPositiveButton(ApiClient.getStrings(activity.loginUiHelper).getOk(), LoginDialogOkClickListener.instance)
                    .setNegativeButton(ApiClient.getStrings(activity.loginUiHelper).getOpenMail(), new LoginSuccessDialogNegativeClickListener(activity))
                    .show();
        } else {
            activity.forgotPasswordDialog.dismiss();
            activity.showSupportDialog();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.showSupportDialog();
        activity.forgotPasswordDialog.dismiss();
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
    }
}
