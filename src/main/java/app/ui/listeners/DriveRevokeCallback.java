/*
 * Retrofit callback for the request that revokes Google Drive access from the profile screen. Both
 * outcomes first close the loading indicator; a successful response reloads the profile, signs the
 * user out of Google and shows a persistent snackbar on the given view, while an error response or
 * a network failure shows the localized something-went-wrong hint in the info dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public class DriveRevokeCallback implements Callback<ResponseBody> {
    public final ProfileActivity activity;
    public final View view;

    public DriveRevokeCallback(ProfileActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissed before checking the result so the indicator never stays up, whatever the
        // response holds.
        activity.loadingHelper.dismiss();
        if (response.isSuccessful()) {
            // The profile is reloaded before the Google sign-out, and the snackbar comes last on
            // the view passed in.
            activity.loadProfile();
            activity.session.signOutGoogle();
            activity.session.showPersistentSnackbar(view, "Google Drive Access Revoked.");
        } else {
            // Only the localized something-went-wrong hint is appended to the builder, and the
            // dialog is given an empty title.
            String errorMessage = TextHelpers.newBuilderWith("").append(ApiClient.getStrings(activity.session).getSomethingWentWrongHint()).toString();
            activity.showInfoDialog("", errorMessage);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loadingHelper.dismiss();
        String errorMessage = TextHelpers.newBuilderWith("").append(ApiClient.getStrings(activity.session).getSomethingWentWrongHint()).toString();
        activity.showInfoDialog("", errorMessage);
    }
}
