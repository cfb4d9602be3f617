/*
 * Retrofit callback for a privacy change request. Every outcome first dismisses shareDialogHelper
 * and stops feedback. On success it marks the activity changed, copies the requested type from
 * params into the cached file response, picks the privacy icon from the privacy string and shows a
 * persistent confirmation. An error reply shows the server's parsed message, and a network failure
 * is passed to TextHelpers with the root view.
 */
package app.details.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.io.IOException;
import java.util.HashMap;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class PrivacyCallback implements Callback<ResponseBody> {
    public final ViewFilesDetailsActivity activity;
    /**
     * Request parameters; the "type" entry is the privacy value written into the cached file
     * details.
     */
    public final HashMap params;
    public final String privacy;

    public PrivacyCallback(ViewFilesDetailsActivity activity, HashMap params, String privacy) {
        this.activity = activity;
        this.params = params;
        this.privacy = privacy;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.shareDialogHelper.dismiss();
        activity.fileActionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            activity.hasChanged = true;
            activity.fileResponse.getData().getSecureDetails().getDatabase().setPrivacy((String) params.get("type"));
            // Only "private", in any case, selects the public-off icon; any other value shows the
            // public icon.
            activity.filePrivacyImg.setImageResource(privacy.equalsIgnoreCase("private") ? R.drawable.ic_outline_public_off : R.drawable.ic_outline_public);
            activity.fileActionHelper.showPersistentSnackbar(activity.fileActionHelper.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getPrivacyChange());
        } else {
            try {
                // Reading errorBody can throw IOException, and then the generic
                // something-went-wrong hint is shown instead.
                activity.fileActionHelper.showPersistentSnackbar(activity.fileActionHelper.getRootView(activity), activity.fileActionHelper.parseErrorMessage(response.errorBody().string()));
            } catch (IOException e) {
                activity.fileActionHelper.showPersistentSnackbar(activity.fileActionHelper.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.shareDialogHelper.dismiss();
        activity.fileActionHelper.triggerFeedback(null);
        View view = activity.fileActionHelper.getRootView(activity);
        TextHelpers.setViewTextFromRes(activity.fileActionHelper, activity.fileActionHelper, view);
    }
}
