/*
 * Handles the reply to the reset-email request that GoogleAuthDialog sends in forgot mode, and
 * closes the loader on every path. Success closes the sheet and shows a five-second notice on the
 * activity window. Errors keep the sheet open and show the server's parsed message, or a generic
 * text, on the sheet's own window.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordCallback implements Callback<ResponseBody> {

    public final GoogleAuthDialog authDialog;

    public ForgotPasswordCallback(GoogleAuthDialog authDialog) {
        this.authDialog = authDialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure closes the loader and shows a notice on the sheet.
        authDialog.progress.dismissIfShowing();
        authDialog.snackbar.showSnackbar(authDialog.dialog.getWindow().getDecorView(),
                authDialog.activity.getString(R.string.went_wrong_text));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        authDialog.progress.dismissIfShowing();
        if (response.isSuccessful()) {
            authDialog.dialog.dismiss();
            // Posted on the activity's decor view because the sheet is already gone; 5000 is
            // passed as the display duration.
            authDialog.snackbar.showSnackbarWithDuration(authDialog.activity.getWindow().getDecorView(),
                    "Email sent to your mail ID, please check", 5000);
        } else {
            try {
                // The sheet stays open, so the message appears over the sheet's window.
                authDialog.snackbar.showSnackbar(authDialog.dialog.getWindow().getDecorView(),
                        authDialog.snackbar.parseErrorMessage(response.errorBody().string()));
            } catch (IOException e) {
                authDialog.snackbar.showSnackbar(authDialog.dialog.getWindow()
                                .getDecorView(),
                        authDialog.activity.getString(R.string.went_wrong_text));
                e.printStackTrace();
            }
        }
    }
}
