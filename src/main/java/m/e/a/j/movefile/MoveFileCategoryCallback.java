/*
 * Receives the add-category reply. Both outcomes first hide the progress bar and trigger feedback.
 * On success it shows an "added" snackbar for 2000 ms and reloads the list being shown. An error
 * status or a network failure instead sets error text on the root view through TextHelpers.
 */
package m.e.a.j.movefile;

import android.view.View;

import androidx.annotation.NonNull;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import app.helpers.TextHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveFileCategoryCallback implements Callback<Object> {
    public final MoveFileActivity activity;

    public MoveFileCategoryCallback(MoveFileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        activity.mProgressBar.setVisibility(View.GONE);
        activity.uiHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            activity.uiHelper.showSnackbar(
                    activity.uiHelper.getRootView(activity),
                    activity.getString(R.string.ADDED),
                    2000);
            // A non-empty categoryId means the user is inside a folder, so its sub-folders are
            // reloaded; at the top level the main file list is reloaded instead.
            if(!activity.categoryId.equalsIgnoreCase("")) {
                activity.loadSubFolders(true);
            }
            else{
                activity.loadFiles(true);
            }
        }
        else {
            TextHelpers.setViewTextFromRes(
                    activity.uiHelper,
                    activity.uiHelper,
                    activity.uiHelper.getRootView(activity));
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        activity.mProgressBar.setVisibility(View.GONE);
        activity.uiHelper.triggerFeedback(null);
        TextHelpers.setViewTextFromRes(
                activity.uiHelper,
                activity.uiHelper,
                activity.uiHelper.getRootView(activity));
    }
}
