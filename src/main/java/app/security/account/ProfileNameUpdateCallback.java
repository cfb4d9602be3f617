/*
 * Receives the result of a profile update request made by ProfileFieldUpdateDialog. On success it
 * notifies the dialog's listener, closes the dialog and shows a confirmation snackbar on the
 * activity's content view. An error response shows the server's message inside the dialog, and a
 * failed call shows the generic error dialog.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile update response for ProfileFieldUpdateDialog.
 */
public class ProfileNameUpdateCallback implements Callback<ResponseBody> {
  public final ProfileFieldUpdateDialog owner;

  @Override
  public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
    // The loading indicator is hidden first in both onResponse and onFailure, so it does not
    // outlive the request.
    owner.loader.dismissIfShowing();
    if (response.isSuccessful()) {
      owner.listener.onComplete();
      owner.dismiss();
      owner.helper.showSnackbar(owner.helper.getContentView(owner.activity), new StringBuilder("").append(owner.helper.context.getString(R.string.updated_profile_data)).toString());
    } else {
      try {
        // The error snackbar goes in the dialog's container because the dialog stays open. If the
        // error body cannot be read, the IOException falls back to the generic message.
        owner.helper.showSnackbar(owner.findViewById(R.id.container), owner.helper.parseErrorMessage(response.errorBody().string()));
      } catch (IOException e) {
        owner.helper.showSnackbar(owner.findViewById(R.id.container), owner.helper.context.getString(R.string.went_wrong_text));
      }
    }
  }

  public ProfileNameUpdateCallback(ProfileFieldUpdateDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(final Call<ResponseBody> call, final Throwable t) {

    owner.loader.dismissIfShowing();
    owner.helper.showErrorDialog(owner.activity);
    t.getLocalizedMessage();
  }
}
