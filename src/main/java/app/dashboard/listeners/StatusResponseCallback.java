/*
 * Handles the reply to the timezone update sent by ConfigResponseCallback, saving the returned
 * user profile so later timezone reads find it.
 */
package app.dashboard.listeners;

import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import m.e.a.h.i.i0.json.JsonResponse;

public class StatusResponseCallback implements Callback<JsonResponse> {

    public final HomeNavigationActivity activity;

    public StatusResponseCallback(HomeNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse usersState = response.body();
            // Saves only on a successful HTTP status and a body code of "200", compared ignoring
            // case. A null getCode() would throw.
            if (usersState != null && usersState.getCode().equalsIgnoreCase("200")) {
                activity.appUtils.saveUserProfile(usersState);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // A failed timezone update is ignored
    }
}
