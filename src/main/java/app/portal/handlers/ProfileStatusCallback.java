/*
 * Receives the profile and routes the user by its KYC-approved value. 1 binds the profile views, 0
 * or 2 opens the KYC flow, and any other value leaves the screen as it is. The loading dialog
 * closes on every outcome, and a failure does nothing more.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.WelnoliaProfileActivity;

import app.remote.dto.user.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileStatusCallback implements Callback<ProfileResponse> {
    private final WelnoliaProfileActivity activity;

    public ProfileStatusCallback(WelnoliaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            // Stored on the activity even when null. A null body stops here without any
            // navigation.
            activity.userSession = response.body();
            if (activity.userSession == null) {
                return;
            }
            if (activity.userSession.getData().getKycApproved() == 1) {
                WelnoliaProfileActivity.bindViews(activity);
                return;
            }
            if (activity.userSession.getData().getKycApproved() == 0
                    || activity.userSession.getData().getKycApproved() == 2) {
                WelnoliaProfileActivity.openKyc(activity);
            }
        }
    }
}
