package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the Drive authentication request
 */
public class DriveAuthCallback implements Callback<JsonResponse> {

    // Context
    public final DriveAuthenticationActivity activity;

    public DriveAuthCallback(DriveAuthenticationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a 2xx response with a body code of "200" stores the profile. A 2xx response with a null
     * body or another body code is dropped with no feedback.
     */
    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            // Only a "200" code in the body is treated as success
            JsonResponse json = response.body();
            if (json != null && json.getCode().equalsIgnoreCase("200")) {
                activity.sessionHelper.saveUserProfile(json);
            }
        } else {
            // Pass the HTTP error code on to the session helper
            activity.sessionHelper.handleErrorCode(response.raw().code(), activity);
        }
    }

    /**
     * Transport failures are ignored, so the screen gets no signal in that case.
     */
    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
		/* Do Nothing */
    }
}
