/*
 * Handles the reply to a personal info request with a snackbar. Success shows the server's
 * message, an error response shows its parsed error body, and a failed call shows an error dialog
 * instead.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.PersonalInfoActivity;

import java.io.IOException;

import app.remote.dto.ack.AckResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoCallback implements Callback<AckResponse> {
	private final PersonalInfoActivity activity;

	public PersonalInfoCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<AckResponse> call, Response<AckResponse> response) {
		if(response.isSuccessful() && response.body() != null) {
			AckResponse meta = response.body();
			activity.formatter.showSnackbar(activity.formatter.getContentView(activity), meta.getMessage());
			// The wait message and hiding of the resend link happen only when the count is exactly
			// 3, so no further attempt can be started from that link.
			if (activity.resendCount == 3) {
				activity.formatter.showSnackbar(activity.formatter.getContentView(activity), activity.getString(R.string.try_after_time));
				activity.resendText.setVisibility(View.GONE);
			}
		} else {
			try {
				// Reading errorBody as a string can throw; the catch then falls back to a generic
				// message.
				activity.formatter.showSnackbar(activity.formatter.getContentView(activity), activity.formatter.parseErrorMessage(response.errorBody().string()));
			} catch (IOException ex) {
				ex.printStackTrace();
				activity.formatter.showSnackbar(activity.formatter.getContentView(activity), activity.getString(R.string.went_wrong_text));
			}
		}
	}

	@Override
	public void onFailure(Call<AckResponse> call, Throwable t) {
		activity.formatter.showErrorDialog(activity);
	}
}
