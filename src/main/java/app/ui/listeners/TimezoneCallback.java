/*
 * Retrofit callback for a time zone change. Both outcomes first dismiss the loading helper and
 * call triggerFeedback. The profile is saved only when the HTTP call succeeds and the body's code
 * equals 200, ignoring case; then the body is saved and the app-wide AppState.timeZone is set from
 * timezoneId. Every response then shows a toast, details updated on that path and the
 * something-went-wrong hint otherwise. A network failure shows nothing.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;
import app.ui.text.AppState;

/**
 * Retrofit callback for a time zone change; applies the zone on code "200" and reports the result.
 */
public class TimezoneCallback implements Callback<JsonResponse> {

    public final ProfileActivity activity;

    /* Id of the chosen time zone. */
    public final String timezoneId;

    public TimezoneCallback(ProfileActivity activity, String timezoneId) {

        this.activity = activity;
        this.timezoneId = timezoneId;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {

        activity.loadingHelper.dismiss();
        activity.session.triggerFeedback(null);

        boolean updated = false;

        if (response.isSuccessful()) {

            final JsonResponse json = response.body();

            if (json != null) {
                if (json.getCode().equalsIgnoreCase("200")) {

                    activity.session.saveUserProfile(json);
                    // TimeZone.getTimeZone returns GMT for an id it does not recognize, so an
                    // unknown id still sets a zone instead of failing.
                    AppState.timeZone = TimeZone.getTimeZone(timezoneId);
                    updated = true;
                }
            }
        }

        String message = updated
                ? ApiClient.getStrings(activity.session).getDetailsUpdated()
                : ApiClient.getStrings(activity.session).getSomethingWentWrongHint();

        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {

        activity.loadingHelper.dismiss();
        activity.session.triggerFeedback(null);
    }
}
