/*
 * Handles the reply to the file logs request for FileLogsActivity. Every outcome first hides the
 * progress bar. A successful reply with entries fills the activity's log list through a vertical
 * ShareLogAdapter. An empty list, an HTTP error or a network failure all end in the same feedback
 * and alert through useDialog.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolia.banjiapp.ui.FileLogsActivity;

import api.model.activity.ShareListResponse;

import app.drive.logs.ShareLogAdapter;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the file logs request
 */
public class FileLogsCallback implements Callback<ShareListResponse> {

    // Context
    public final FileLogsActivity activity;

    public FileLogsCallback(FileLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ShareListResponse> call, Response<ShareListResponse> response) {
        activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // The body is stored in activity.logsResponse. A null body stops here with no list and
            // no alert.
            activity.logsResponse = response.body();

            if (activity.logsResponse == null)
                return;

            // The adapter and layout manager are set only when there are entries, so an empty list
            // leaves the list view untouched.
            if (!activity.logsResponse.getData().isEmpty()) {
                activity.logsAdapter = new ShareLogAdapter(activity.userSession, activity.logsResponse, activity);
                activity.logsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.logsList.setHasFixedSize(true);
                activity.logsList.setAdapter(activity.logsAdapter);
            } else {
                useDialog();
            }
        } else {
            useDialog();
        }
    }

    @Override
    public void onFailure(Call<ShareListResponse> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        useDialog();
    }

    /**
     * Shared error path: feedback with a null target, then an alert with an empty title and the
     * localized something-went-wrong hint.
     */
    private void useDialog() {
        activity.userSession.triggerFeedback(null);
        activity.showAlert("", ApiClient.getStrings(activity.userSession).getSomethingWentWrongHint());
    }
}
