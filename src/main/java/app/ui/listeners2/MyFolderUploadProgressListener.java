/*
 * Upload listener that drives the MyFolder screen through one upload. onStart swaps the header
 * card for the progress view. notifyProgress updates the title text and the bar percentage.
 * onResult and showError swap the views back and refresh the screen. Each visibility swap sits in
 * its own try block, so a failure there is printed and the rest of the handler still runs.
 */
package app.ui.listeners2;

import android.view.View;

import api.model.files.list.FileListResponse;
import app.network.callback.UploadTaskListener;
import app.network.ApiClient;

public class MyFolderUploadProgressListener implements UploadTaskListener {

    public final MyFolderFragment fragment;

    public MyFolderUploadProgressListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyProgress(String title, int percent) {
        fragment.progressText.setText(title);
        fragment.uploadProgressBar.setProgress(percent);
    }

    @Override
    public void onResult(FileListResponse response) {

        try {
            fragment.progressView.setVisibility(View.GONE);
            fragment.headerCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty folder id means the root, so folders are reloaded. Otherwise the files of the
        // current folder are reloaded.
        if(fragment.currentFolderId.equalsIgnoreCase("")){
            fragment.loadFolders(true);
        }else{
            fragment.loadFiles(true);
        }
        fragment.preferences.triggerFeedback(null);
        // Runs after the reload calls are issued and before the success snackbar.
        MyFolderFragment.refreshUi(fragment);
        fragment.preferences.showSnackbar(
                fragment.myFolderContainer,
                ApiClient.getStrings(fragment.preferences).getUploadSuccess(), 5000
        );
        // Shares using the category id and id of the first returned item. The response must hold
        // at least one data entry, or get(0) throws.
        fragment.shareFolder(response.getData().get(0).getCategoryId(),
                response.getData().get(0).getId());
    }

    @Override
    public void showError(String message) {

        try {
            fragment.progressView.setVisibility(View.GONE);
            fragment.headerCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the error with an empty title and the given message, then refreshes the same way a
        // success does.
        fragment.preferences.showErrorDialog("", message);
        MyFolderFragment.refreshUi(fragment);
    }

    @Override
    public void onStart() {

        try {
            // The start does the reverse of the other handlers: the progress view shows and the
            // header hides.
            fragment.progressView.setVisibility(View.VISIBLE);
            fragment.headerCard.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
