/*
 * Handles the result of deleting a folder. Both outcomes trigger feedback and hide the activity's
 * progress bar first. A 2xx response reloads the files and shows Deleted!, while an error status
 * or a network failure shows the same try again message. Every message is a 2000 ms snackbar
 * placed above the upload button.
 */
package app.archive.folder.actions;

import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Delete request callback
public class DeleteFolderCallback implements Callback<Object> {
    private final ArchiveFolderDetailActivity activity;

    public DeleteFolderCallback(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.preferences.triggerFeedback(null);
        activity.mProgressBar.setVisibility(View.GONE);
        activity.preferences.showSnackbarAboveView(activity.preferences.getRootView(activity),
                "try again", 2000, activity.uploadFab);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        activity.preferences.triggerFeedback(null);
        activity.mProgressBar.setVisibility(View.GONE);
        // Only the status check separates success from an HTTP error; the response body is never
        // read.
        if (response.isSuccessful()) {
            activity.loadFiles(true);
            activity.preferences.showSnackbarAboveView(activity.preferences.getRootView(activity),
                    "Deleted!", 2000, activity.uploadFab);
        } else {
            activity.preferences.showSnackbarAboveView(activity.preferences.getRootView(activity),
                    "try again", 2000, activity.uploadFab);
        }
    }
}
