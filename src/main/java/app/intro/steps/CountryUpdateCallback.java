/*
 * Handles the reply to the automatic country post that IntroStepperResponseCallback makes with the
 * device locale's country. Both paths dismiss the activity's stepLoader. Only a successful
 * response with a body updates the saved profile. Nothing here changes pages or reports errors.
 */
package app.intro.steps;

import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryUpdateCallback implements Callback<JsonResponse> {
    public final IntroStepperActivity activity;

    public CountryUpdateCallback(IntroStepperActivity introStepperActivity) {
        this.activity = introStepperActivity;
    }

    public void onFailure(Call<JsonResponse> call, Throwable t) {
        activity.stepLoader.dismiss();
    }

    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        activity.stepLoader.dismiss();
        if (response.isSuccessful()) {
            JsonResponse jsonBody = response.body();
            if (jsonBody != null) {
                activity.session.saveUserProfile(jsonBody);
            }
        }
    }
}
