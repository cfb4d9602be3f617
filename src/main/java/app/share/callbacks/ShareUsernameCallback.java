/*
 * Handles the server reply to a share with one username. Every outcome first hides the loader and
 * calls triggerFeedback(null). On success it shows the file-shared message and reloads the list of
 * users the file is shared with. Otherwise it shows a generic error.
 */
package app.share.callbacks;

import android.widget.Toast;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for sharing with a username. */
public class ShareUsernameCallback implements Callback<ResponseBody> {
  public final ShareWithUsernameActivity activity;
  public final String username;

  /** Constructor for ShareUsernameCallback. */
  public ShareUsernameCallback(ShareWithUsernameActivity activity, String username) {
    this.activity = activity;
    this.username = username;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // Dismissing the loader first means it closes on every response, whatever its status.
    activity.loader.dismiss();
    activity.session.triggerFeedback(null);
    if(response.isSuccessful()) {
      // The message is the localized file-shared string, a space, and the username. For example,
      // it ends in " alice" for username alice. The shared-users list is then fetched again so the
      // new user appears.
      activity.session.showPersistentSnackbar(activity.parentLayout, ApiClient.getStrings(activity.session).getFileShared() + " " + username);

      activity.fetchUsersSharedFiles();
    } else {
      Toast.makeText(activity, ApiClient.getStrings(activity.session).getSomethingWentWrongHint(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    activity.loader.dismiss();
    activity.session.triggerFeedback(null);
    // On a network failure the generic error appears as a long snackbar placed above the
    // mMaterialCardView view, not as the toast used for error statuses.
    activity.session.showLongSnackbarAboveView(activity.session.getRootView(activity), ApiClient.getStrings(activity.session).getSomethingWentWrongHint(), activity.findViewById(R.id.mMaterialCardView));

  }
}
