/*
 * Retrofit callback for the profile sharing setting. Both outcomes first dismiss the loading
 * helper and call triggerFeedback. A successful response with a body then applies isVisible to the
 * share image and the parent card together, shows a persistent details-updated snackbar on the
 * root view and saves the body as the user profile.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;

/**
 * Retrofit callback that shows or hides the profile sharing views after the setting was saved.
 */
public class ShareVisibilityCallback implements Callback<JsonResponse> {

    public final ProfileActivity activity;

    /* Whether the share views become visible. */
    public final boolean isVisible;

    public ShareVisibilityCallback(ProfileActivity activity, boolean isVisible) {

        this.activity = activity;
        this.isVisible = isVisible;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {

        activity.loadingHelper.dismiss();
        activity.session.triggerFeedback(null);

        if (response.isSuccessful()) {
            final JsonResponse json = response.body();

            // The body's code is not checked, so any non-null body counts as saved; a failed or
            // empty response changes nothing on screen and shows no message.
            if (json != null) {

                int visibility = isVisible ? View.VISIBLE : View.GONE;
                activity.shareProfileImg.setVisibility(visibility);
                activity.parentCardView.setVisibility(visibility);

                activity.session.showPersistentSnackbar(activity.session.getRootView(activity), ApiClient.getStrings(activity.session).getDetailsUpdated());
                activity.session.saveUserProfile(json);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {

        activity.loadingHelper.dismiss();
        activity.session.triggerFeedback(null);
    }
}
