/*
 * Reports the result of a folder-delete request on RecentActivity. A successful reply shows a
 * confirmation snackbar for 2000 ms and reloads the file list. An unsuccessful reply hands
 * prefHelper and the root view to TextHelpers.setViewTextWithIndex with 2000. A transport failure
 * shows a could-not-delete notice.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.RecentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class FolderDeleteCallback implements Callback<Object> {
    public final RecentActivity activity;

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        // A transport failure shows a notice.
        AppUtils appUtils = this.activity.prefHelper;
        appUtils.showSnackbar(appUtils.getRootView(this.activity), "Folder could not be deleted.", 2000);
    }

    public FolderDeleteCallback(RecentActivity recentActivity) {
        this.activity = recentActivity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The Object body is never read; only the HTTP status decides the branch.
        if (response.isSuccessful()) {
            RecentActivity recentActivity = this.activity;
            AppUtils appUtils = recentActivity.prefHelper;
            appUtils.showSnackbar(appUtils.getRootView(recentActivity), "Folder has been deleted.", 2000);
            // Reloading after the notice keeps the list from still showing the deleted folder.
            this.activity.loadFiles();
        } else {
            RecentActivity recentActivity = this.activity;
            AppUtils appUtils = recentActivity.prefHelper;
            View rootView = appUtils.getRootView(recentActivity);
            TextHelpers.setViewTextWithIndex(this.activity.prefHelper, appUtils, rootView, 2000);
        }
    }
}
