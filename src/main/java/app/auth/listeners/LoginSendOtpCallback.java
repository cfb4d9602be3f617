/*
 * Retrofit callback for a request made from the login screen, keeping only the activity reference.
 */
package app.auth.listeners;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a toast on a successful response, or an error message otherwise.
 */
public class LoginSendOtpCallback implements Callback<ResponseBody> {
    public final AppLoginActivity activity;

    public LoginSendOtpCallback(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful is true only for HTTP 2xx. The body is never read, so an empty body still
        // counts as success.
        if (response.isSuccessful()) {
            Toast.makeText(activity, ApiClient.getStrings(activity.loginUiHelper).getLoginSuccess(), Toast.LENGTH_SHORT).show();
        } else {
            activity.loginUiHelper.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network errors and non-2xx replies end in the same generic error message.
        activity.loginUiHelper.showGenericError();
    }
}
