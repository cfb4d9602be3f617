/*
 * Handles the server reply to a login request made from the login activity. Only a successful HTTP
 * response whose non-null body carries code "200", compared ignoring case, saves the profile
 * through the activity's loginUiHelper and then opens the home screen. Every other outcome,
 * including an error status, a null body or a network failure, shows the same generic error.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Response;

public class LoginSuccessCallback implements retrofit2.Callback<JsonResponse> {
    public final AppLoginActivity activity;

    public LoginSuccessCallback(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse successBody = response.body();
            if (successBody != null && successBody.getCode().equalsIgnoreCase("200")) {
                activity.loginUiHelper.saveUserProfile(successBody);
                AppLoginActivity.navigateToHome(activity);
            } else {
                activity.loginUiHelper.showGenericError();
            }
        } else {
            activity.loginUiHelper.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        activity.loginUiHelper.showGenericError();
    }
}
