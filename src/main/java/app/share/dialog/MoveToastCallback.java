/*
 * Handles the reply to an access-change request. On success it closes the sheet, shows a
 * persistent snackbar on the given layout naming the affected user, and one second later runs
 * AccessChangedReopenRunnable with this callback. triggerFeedback runs on success, on an error
 * status and on failure alike.
 */
package app.share.dialog;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveToastCallback implements Callback<ResponseBody> {
	public final SharedByMeFragment wrapper;
	public final BottomSheetDialog dialog;
	public final RelativeLayout layout;
	public final List files;
	public final int position;

	public MoveToastCallback(SharedByMeFragment wrapper, BottomSheetDialog dialog, RelativeLayout layout, List files, int position) {
		this.wrapper = wrapper;
		this.dialog = dialog;
		this.layout = layout;
		this.files = files;
		this.position = position;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

		wrapper.userSession.triggerFeedback(null);
		if (response.isSuccessful()) {
			dialog.dismiss();
			// The user name comes from the user-details entry at position in the first element of
			// files. So files must start with a ShareResponse, and position must index its users.
			wrapper.userSession.showPersistentSnackbar(layout, ApiClient.getStrings(wrapper.userSession).getSharingAccessChanged() + " " + ((ShareResponse) files.get(0)).getData().getUserDetails().get(position).getUsername());
			(new Handler()).postDelayed(new AccessChangedReopenRunnable(this), 1000L);
		}
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		wrapper.userSession.triggerFeedback(null);
	}
}
