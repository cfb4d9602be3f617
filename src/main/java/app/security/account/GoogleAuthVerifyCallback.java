/*
 * Handles the authenticator verification reply for GoogleAuthDialog, and closes the loader first
 * on every path. Success closes the sheet and passes two values to the opening screen's listener:
 * the response's token and the token held by the DeviceVerifyCallback. HTTP errors show the parsed
 * server message on the sheet, and a network failure opens the error dialog.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import app.login.ui.DeviceVerifyCallback;
import app.net.model.user.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the authenticator code check. On success it closes the sheet and reports the login token and
 * the user id.
 */
public class GoogleAuthVerifyCallback implements Callback<LoginResponse> {
    public final GoogleAuthDialog authDialog;


    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        authDialog.progress.dismissIfShowing();
        if (response.isSuccessful()) {
            LoginResponse vResp = response.body();
            String gender = vResp.getData().getToken();
            int kyc = vResp.getData().getKycApproved();

            authDialog.dialog.dismiss();
            // The sheet's callback must be a DeviceVerifyCallback; any other type makes this cast
            // throw.
            DeviceVerifyCallback deviceVerify = (DeviceVerifyCallback) authDialog.callback;
            deviceVerify.screen.listener.showLoggedIn(gender, deviceVerify.token);


        } else {
            // On an error the sheet stays open, so the code can be entered again.
            try {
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

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        authDialog.progress.dismissIfShowing();
        authDialog.snackbar.showErrorDialog(authDialog.activity);
    }

    public GoogleAuthVerifyCallback(GoogleAuthDialog authDialog) {
        this.authDialog = authDialog;
    }
}
