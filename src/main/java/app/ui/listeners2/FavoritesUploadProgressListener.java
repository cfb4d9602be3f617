/*
 * Drives FavoritesFragment's upload UI through the stages of an upload. Progress calls update the
 * text and the bar, and both the error path and the result path put the header back before they
 * report.
 */
package app.ui.listeners2;

import android.view.View;

import app.network.callback.UploadTaskListener;
import api.model.files.list.FileListResponse;
import app.network.ApiClient;

public class FavoritesUploadProgressListener implements UploadTaskListener{

    public final FavoritesFragment host;

    public FavoritesUploadProgressListener(FavoritesFragment host) {
        this.host = host;
    }

    @Override
    public void notifyProgress(String text, int progress) {
        // Text and progress come straight from the upload task and are applied unchanged.
        host.progressText.setText(text);
        host.uploadProgressBar.setProgress(progress); // Updating the progress bar
    }

    @Override
    public void showError(String error) {
        // The view toggling is wrapped, so a failure there still lets the error dialog appear.
        try {
            host.progressView.setVisibility(View.GONE);
            host.header.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        host.prefs.showErrorDialog("", error);
    }

    @Override
    public void onResult(FileListResponse response) {
        try {
            host.progressView.setVisibility(View.GONE);
            host.header.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.prefs.triggerFeedback(null);

        // The captured-image save is posted to the UI thread only while the activity exists and is
        // not finishing.
        if (host.isCapturedImage && host.getActivity() != null && !host.getActivity().isFinishing()) {
            host.getActivity().runOnUiThread(new FavoritesSaveFileRunnable(host));
        }
        // The success snackbar is shown whether or not a captured image was saved.
        host.prefs.showSnackbar(host.getView(), ApiClient.getStrings(host.prefs).getUploadSuccess(), 5000);
    }

    @Override
    public void onStart() {
        // The start shows the progress view and hides the header, the reverse of the other paths.
        try {
            host.progressView.setVisibility(View.VISIBLE);
            host.header.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
