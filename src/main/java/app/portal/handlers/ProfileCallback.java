/*
 * Receives the user profile for the profile screen. Both outcomes hide the loader animation and
 * reveal the data container, so the screen does not stay on loading. Views are bound only for a
 * successful reply that has a body and data.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.WelnoliaProfileActivity;

import app.remote.dto.user.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback implements Callback<ProfileResponse> {
    private final WelnoliaProfileActivity activity;

    public ProfileCallback(WelnoliaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        activity.loaderAnimation.setVisibility(View.GONE);
        activity.findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        activity.loaderAnimation.setVisibility(View.GONE);
        activity.findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            // Stored before it is checked, so a successful reply with a null body replaces any
            // earlier session with null.
            activity.userSession = response.body();
            if (activity.userSession == null || activity.userSession.getData() == null) return;
            WelnoliaProfileActivity.bindViews(activity);
        }
    }
}
