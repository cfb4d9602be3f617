/*
 * Completes sign-in after a registration request whose reply is a JsonResponse. The response must
 * be a successful HTTP status with a non-null body carrying code "200". Then the profile is saved,
 * feedback is triggered with null, the profile is saved again when present, and the home screen
 * starts over a cleared task. Any other result, including a network failure, shows the session's
 * generic error.
 */
package app.auth.listeners;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterSuccessCallback implements Callback<JsonResponse> {

    public final AppRegisterActivity activity;

    public RegisterSuccessCallback(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            // The body is stored on the activity before the null check, so a null body also
            // overwrites any earlier loginResponse.
            activity.loginResponse = response.body();
            if (activity.loginResponse != null) {
                if (activity.loginResponse.getCode().equalsIgnoreCase("200")) {
                    activity.session.saveUserProfile(activity.loginResponse);
                    activity.session.triggerFeedback(null);
                    activity.session.saveUserProfileIfPresent(activity.loginResponse);
                    Intent intent = new Intent(activity, HomeNavigationActivity.class);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // NEW_TASK combined with CLEAR_TASK starts home in a fresh task and removes
                    // the existing activities, so pressing back cannot return to registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    activity.finishAffinity();
                } else {
                    activity.session.showGenericError();
                }
            } else {
                activity.session.showGenericError();
            }
        } else {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        activity.session.showGenericError();
    }
}
