/*
 * Handles the reply to an access change started from the fragment. Feedback runs on every outcome.
 * A success status closes the sheet, shows a persistent snackbar on the fragment's root view, and
 * after 1000 ms runs SharedActivityDelayedLaunchRunnable with this callback.
 */
package app.share.dialog;

import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharedFolderCallback implements Callback<ResponseBody> {
	public final SharedByMeFragment wrapper;
	public final BottomSheetDialog dialog;
	public final List files;
	public final int position;

	public SharedFolderCallback(SharedByMeFragment wrapper, BottomSheetDialog dialog, List files, int position) {
		this.wrapper = wrapper;
		this.dialog = dialog;
		this.files = files;
		this.position = position;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		SharedByMeFragment presenter = wrapper;
		presenter.userSession.triggerFeedback(null);
		if (response.isSuccessful()) {
			dialog.dismiss();
			AppUtils utils = wrapper.userSession;
			// The snackbar is anchored on the fragment's root view, not on a passed-in layout.
			// getView() returns null after the fragment's view is destroyed.
			View view = wrapper.getView();
			// Builds "<access changed text>: <username>" with a colon and space, where the other
			// toast callbacks use a plain space.
			StringBuilder message = new StringBuilder();
			message.append(ApiClient.getStrings(wrapper.userSession).getSharingAccessChanged());
			message.append(": ");
			message.append(((ShareResponse) files.get(0)).getData().getUserDetails().get(position).getUsername());
			utils.showPersistentSnackbar(view, message.toString());
			(new Handler()).postDelayed(new SharedActivityDelayedLaunchRunnable(this), 1000L);
		}

	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		wrapper.userSession.triggerFeedback(null);
	}
}
