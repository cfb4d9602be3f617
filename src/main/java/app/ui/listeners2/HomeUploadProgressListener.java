/*
 * Receives upload events for the home dashboard and mirrors them in its views. onStart shows the
 * progress view, and notifyProgress fills in the file name and percentage. showError and onResult
 * both hide that view, refresh the fragment and call triggerFeedback. Then showError shows an
 * error dialog, while onResult shares the new file with its category members and shows a 5000 ms
 * snackbar.
 */
package app.ui.listeners2;

import android.app.Activity;

import api.model.files.list.FileListResponse;
import app.helpers2.AppUtils;
import app.network.callback.UploadTaskListener;
import app.network.ApiClient;

public class HomeUploadProgressListener implements UploadTaskListener {
    public final HomeDashboardFragment owner;

    public HomeUploadProgressListener(HomeDashboardFragment owner) { this.owner = owner; }

    @Override
    public void showError(String errorMessage) {
        Activity activity = owner.getActivity();
        HomeDashboardFragment fragment = owner;
        // Posted with runOnUiThread so the view change happens on the main thread whichever thread
        // calls this.
        activity.runOnUiThread(new HideViewRunnable(fragment));
        HomeDashboardFragment.refreshOnUiThread(owner);
        AppUtils sessionManager = owner.sessionManager;
        sessionManager.triggerFeedback(null);
        sessionManager.showErrorDialog("", errorMessage);
    }

    @Override
    public void onResult(FileListResponse response) {
        Activity activity = owner.getActivity();
        HomeDashboardFragment fragment = owner;
        activity.runOnUiThread(new HideViewRunnable(fragment));
        owner.sessionManager.triggerFeedback(null);
        HomeDashboardFragment.refreshOnUiThread(owner);
        HomeDashboardFragment sessionOwner = owner;
        // Only the first entry of response.getData() is used; an empty data list makes get(0)
        // throw.
        String categoryId = response.getData().get(0).getCategoryId();
        String fileId = response.getData().get(0).getId();
        sessionOwner.shareWithCategoryMembers(categoryId, fileId);
        HomeDashboardFragment sessionOwner2 = owner;
        AppUtils sessionManager = sessionOwner2.sessionManager;
        sessionManager.showSnackbar(sessionOwner2.containerLayout, ApiClient.getStrings(sessionManager).getUploadSuccess(), 5000);
    }

    @Override
    public void onStart() {
        HomeDashboardFragment fragment = owner;
        fragment.getActivity().runOnUiThread(new ShowViewRunnable(fragment));
    }

    @Override
    public void notifyProgress(String fileName, int percent) {
        // Unlike the other callbacks, this sets views directly, so it has to be called on the main
        // thread.
        owner.progressText.setText(fileName);
        owner.uploadProgressBar.setProgress(percent);
    }
}
