/*
 * Receives the KYC status, stores it on the activity and opens the personal info fragment. The
 * loading indicator is dismissed on every outcome. An unsuccessful response clears the stored
 * status, and a failed call also shows an error dialog.
 */
package app.portal.kyc;

import com.welnolia.portal.activity.kyc.KYCActivity;

import kyc.documents.upload.KycPersonalInfoFragment;
import app.net.model.kyc.response.KycStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycSubmitCallback implements Callback<KycStatusResponse> {
	private final KYCActivity activity;

	public KycSubmitCallback(KYCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<KycStatusResponse> call, Response<KycStatusResponse> response) {
		activity.loadingHelper.dismissIfShowing();
		if(response.isSuccessful()) {
			activity.documentUploader = response.body();
			if(activity.documentUploader != null) {
				// A successful reply with a null body or null data opens no fragment and leaves
				// the current screen in place.
				if(activity.documentUploader.getData() != null) {
					KYCActivity.showFragment(activity, new KycPersonalInfoFragment());
				}
			}
		} else {
			// An error status still opens the form, but the stored status is cleared.
			KYCActivity.showFragment(activity, new KycPersonalInfoFragment());
			activity.documentUploader = null;
		}
	}

	@Override
	public void onFailure(Call<KycStatusResponse> call, Throwable t) {
		KYCActivity.showFragment(activity, new KycPersonalInfoFragment());
		activity.loadingHelper.dismissIfShowing();
		activity.dialogHelper.showErrorDialog(activity);
	}
}
