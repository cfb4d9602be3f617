/*
 * Handles the result of changing a folder's expiry time. Only a 2xx response dismisses the dialog,
 * shows a persistent snackbar and reloads the files. A network failure and an error status both
 * pass the root view to TextHelpers.setViewTextFromRes and leave the dialog open.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Expiry update callback
public class ExpiryUpdateCallback implements Callback<ResponseBody> {
    private final ArchiveFolderDetailActivity activity;
    private final Dialog dialog;

    public ExpiryUpdateCallback(ArchiveFolderDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.preferences.triggerFeedback(null);
        View view = activity.preferences.getRootView(activity);
        TextHelpers.setViewTextFromRes(activity.preferences, activity.preferences, view);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Feedback fires before the status check, so it happens on success and on error alike.
        activity.preferences.triggerFeedback(null);
        if (response.isSuccessful()) {
            dialog.dismiss();
            activity.preferences.showPersistentSnackbar(activity.preferences.getRootView(activity),
                    "Expiry time has been updated.");
            activity.loadFiles(true);
        } else {
            View view = activity.preferences.getRootView(activity);
            TextHelpers.setViewTextFromRes(activity.preferences, activity.preferences, view);
        }
    }
}
