/*
 * Turns the forgot-password request result into a result alert on ForgotPasswordDialog, after
 * hiding its loading dialog.
 */
package app.login.ui;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import app.helpers.TextHelpers;
import app.net.model.ListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordCallback implements Callback<ListResponse> {
    public final ForgotPasswordDialog dialog;
    public ForgotPasswordCallback(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ListResponse> call, Throwable th) {
        dialog.loading.dismissIfShowing();
        // A network failure shows the generic went_wrong_text message and keeps the form open.
        dialog.showResultDialog("", TextHelpers.newBuilderWith("").append(dialog.context.getString(R.string.went_wrong_text)).toString(), false);
    }

    @Override
    public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
        dialog.loading.dismissIfShowing();
        String string = dialog.context.getString(R.string.went_wrong_text);
        ForgotPasswordDialog forgotPasswordDialog = dialog;
        boolean isSuccessful = response.isSuccessful();
        if (!isSuccessful) {
            try {
                // On an error status the message comes from the error body; if reading it throws
                // IOException, the generic text stays.
                string = forgotPasswordDialog.validator.parseErrorMessage(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ListResponse body = response.body();
            // A success keeps isSuccessful true, so Ok closes the form. Only the message differs:
            // the body's message, or the generic text when the body or its message is null.
            if (body == null || body.getMessage() == null) {
                isSuccessful = true;
            } else {
                string = body.getMessage();
            }
        }
        forgotPasswordDialog.showResultDialog("", "" + string, isSuccessful);
    }
}
