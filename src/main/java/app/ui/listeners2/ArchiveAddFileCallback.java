/*
 * Handles the reply to a file upload started from ArchiveDashboardFragment by restoring the header
 * and reporting the outcome through the host's session helper.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.R;

import api.model.files.list.FileListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * Callback for a file upload made from ArchiveDashboardFragment. It hides the progress view in
 * every outcome.
 */
public class ArchiveAddFileCallback implements Callback<FileListResponse> {
    public final ArchiveDashboardFragment host;

    public ArchiveAddFileCallback(ArchiveDashboardFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call<FileListResponse> call, Throwable t) {
        // A failed call slides the header out with slide_out_down and shows the generic error hint
        // in a long snackbar above the upload button.
        host.session.triggerFeedback(null);
        host.fileProgressView.setVisibility(View.GONE);
        host.session.hideViewThenRun(host.getView().findViewById(R.id.header), 100, R.anim.slide_out_down);
        host.session.showLongSnackbarAboveView(host.container, ApiClient.getStrings(host.session).getSomethingWentWrongHint(), host.uploadFab);
    }

    @Override
    public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
        host.session.hideViewThenRun(host.getView().findViewById(R.id.header), 100, R.anim.fadein);
        host.fileProgressView.setVisibility(View.GONE);
        // Only a 2xx reply reloads the file list and shows the upload-success snackbar; any other
        // status ends with just the header fade-in.
        if (response.isSuccessful()) {
            host.session.triggerFeedback(null);
            host.loadFiles(true);
            host.session.showPersistentSnackbar(host.container, ApiClient.getStrings(host.session).getUploadSuccess());
        }
    }
}
