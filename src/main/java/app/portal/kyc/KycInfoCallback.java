/*
 * First step of loading the KYC screen: the profile response is stored on the activity. If it
 * carries user data, the KYC status for that user id is requested with the portal token and handed
 * to KycSubmitCallback. Every path that stops here dismisses the loading indicator, and request
 * failures or unsuccessful responses also show an error dialog.
 */
package app.portal.kyc;

import com.welnolia.portal.activity.kyc.KYCActivity;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.remote.dto.user.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycInfoCallback implements Callback<ProfileResponse> {
	private final KYCActivity activity;

	public KycInfoCallback(KYCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
		if(response.isSuccessful()) {
			activity.profileResponse = response.body();
			if(activity.profileResponse != null) {
				// The loading indicator is left showing on this branch because KycSubmitCallback
				// dismisses it once the status arrives.
				if(activity.profileResponse.getData() != null) {
					// Fetch the KYC status for this user
					ApiClient.getApi()
							.fetchLinkWithAuth(TextHelpers.newBuilderWith("auth/kyc/").append(activity.profileResponse.getData().getUserId()).toString(), activity.portalToken)
							.enqueue(new KycSubmitCallback(activity));
				} else {
					activity.loadingHelper.dismissIfShowing();
				}
			} else {
				activity.loadingHelper.dismissIfShowing();
			}
		} else {
			activity.loadingHelper.dismissIfShowing();
			activity.dialogHelper.showErrorDialog(activity);
		}
	}

	@Override
	public void onFailure(Call<ProfileResponse> call, Throwable t) {
		activity.loadingHelper.dismissIfShowing();
		activity.dialogHelper.showErrorDialog(activity);
	}
}
