/*
 * Handles the outcome of a file download for the details activity. On success it hides progress
 * and shows a two-second success snackbar. It may then post a copy to the selected uri on the UI
 * thread, and it reopens the file under the record id the server returned. On error it hides
 * progress and shows the given message for five seconds.
 */
package app.details.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.network.ApiClient;
import app.files.detail.FileDetailResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.helpers2.CopyFileRunnable;
import app.network.callback.ResultTag;

public class DownloadResultCallback implements ResultTag {
    public final TextView statusText;

    public final ViewFilesDetailsActivity activity;

    public void onSuccess(FileDetailResponse params) {
        AppUtils file = activity.fileActionHelper;
        ViewFilesDetailsActivity.toggleProgress(activity, false);
        file.showSnackbar(file.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getDownloadSuccessfully(), 2000);
        // moveFile selects the copy step, which is posted to the UI thread after the success
        // snackbar has already been shown.
        if (activity.moveFile) {
            ThreadUtils.runOnUiThread(new CopyFileRunnable(file, activity.selectedUri, activity));
        }
        // A null response falls back to the generic text. A response without data or its id does
        // nothing further.
        if (params != null) {
            if (params.getData() != null && params.getData().getRecordId() != null) {
                // The new id is stored before reopenFile, so the reload uses the returned record
                // and not the earlier one.
                activity.fileId = params.getData().getRecordId();
                activity.reopenFile(false);
            }
        } else {
            View view = file.getRootView(activity);
            TextHelpers.setViewTextWithIndex(activity.fileActionHelper, file, view, 2000);
        }
    }

    public DownloadResultCallback(ViewFilesDetailsActivity activity, TextView statusText, ProgressBar progressBar) {
        this.activity = activity;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    public final ProgressBar progressBar;

    public void onError(String errorMsg) {
        ViewFilesDetailsActivity.toggleProgress(activity, false);
        AppUtils file = activity.fileActionHelper;
        file.showSnackbar(file.getRootView(activity), errorMsg, 5000);
    }
}
