/*
 * Handles the reply to a file request by hiding the progress view and animating the header in
 * every case. A successful response gives feedback, reloads the file list with loadFiles(true) and
 * shows a persistent snackbar with the UPLOAD_ARCHIVED text. A failed call gives feedback and
 * passes the preferences and the root view to TextHelpers.setViewTextFromRes.
 */
package app.archive.folder.actions;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import api.model.files.list.FileListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploadCallback implements Callback<FileListResponse>
{
    public final ArchiveFolderDetailActivity activity;

    public FileUploadCallback(final ArchiveFolderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<FileListResponse> call, final Response<FileListResponse> response)
    {
        activity.preferences.hideViewThenRun(activity.findViewById(R.id.header), 100, R.anim.fadein);
        activity.fileProgressView.setVisibility(View.GONE);
        // A non-2xx response only changes the header and the progress view, with no feedback or
        // message.
        if(response.isSuccessful())
        {
            activity.preferences.triggerFeedback(null);
            activity.loadFiles(true);
            AppUtils preferences = activity.preferences;
            preferences.showPersistentSnackbar(preferences.getRootView(activity), activity.getString(R.string.UPLOAD_ARCHIVED));
        }
    }

    @Override
    public void onFailure(final Call<FileListResponse> call, final Throwable error)
    {
        activity.preferences.triggerFeedback(null);
        activity.fileProgressView.setVisibility(View.GONE);
        // A failed call animates the header with slide_out_down, where a response uses fadein.
        activity.preferences.hideViewThenRun(activity.findViewById(R.id.header), 100, R.anim.slide_out_down);
        AppUtils preferences = activity.preferences;
        TextHelpers.setViewTextFromRes(activity.preferences, preferences, preferences.getRootView(activity));
    }
}
