/*
 * Handles the server reply to a request sent from the details activity. Every outcome first calls
 * triggerFeedback. A successful reply marks the activity changed, shows the request-sent snackbar
 * for 1.5 seconds and goes back. A failed call or an unsuccessful status shows the same indexed
 * text for three seconds.
 */
package app.details.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileRequestCallback implements Callback<ResponseBody> {
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.fileActionHelper.triggerFeedback(null);
        View view = activity.fileActionHelper.getRootView(activity);
        TextHelpers.setViewTextWithIndex(activity.fileActionHelper, activity.fileActionHelper, view, 3000);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.fileActionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            // hasChanged is set before onBackPressed, so the flag is already in place when the
            // activity leaves.
            activity.hasChanged = true;
            AppUtils appUtils = activity.fileActionHelper;
            appUtils.showSnackbar(appUtils.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getRequestSent(), 1500);
            activity.onBackPressed();
        } else {
            View view = activity.fileActionHelper.getRootView(activity);
            TextHelpers.setViewTextWithIndex(activity.fileActionHelper, activity.fileActionHelper, view, 3000);
        }
    }

    public FileRequestCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    public final ViewFilesDetailsActivity activity;
}
