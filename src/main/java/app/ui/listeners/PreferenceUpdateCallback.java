/*
 * Retrofit callback for a preference update. The profile is saved only when the HTTP call succeeds
 * and the body's code equals 200, ignoring case. In that case it saves the returned JsonResponse
 * as the user profile, shows the details-updated toast and reopens the preferences dialog. Any
 * other response, and a network failure, falls to showGenericError.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;

/**
 * Retrofit callback that stores the returned profile on code "200" and shows the error otherwise.
 */
public class PreferenceUpdateCallback implements Callback<JsonResponse> {

    public final ProfileActivity activity;

    public PreferenceUpdateCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {

        if (response.isSuccessful()) {

            final JsonResponse json = response.body();

            if (json.getCode().equalsIgnoreCase("200")) {
                // triggerFeedback runs only on the 200 path, and it runs before the profile is
                // saved.
                activity.session.triggerFeedback(null);
                activity.session.saveUserProfile(json);

                Toast.makeText(activity, ApiClient.getStrings(activity.session).getDetailsUpdated(), Toast.LENGTH_LONG).show();
                activity.showPreferencesDialog();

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
