/*
 * Handles the result of the category dialog in the folder screen. A non-null response gives
 * feedback, shows the folder-created snackbar, shares the new folder and reloads the list. A null
 * response is treated as failure and hands the fragment's preferences and view to
 * TextHelpers.setViewTextFromRes.
 */
package app.ui.listeners2;

import android.view.View;

import api.model.drive.contracts.ContractFile;
import api.model.drive.contracts.FileCategoryResponse;
import app.network.ApiClient;
import app.files.dialog.CategoryDialog;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public final class MyFolderCategorySavedListener implements CategoryDialog.CategoryListener {
    public final MyFolderFragment fragment;

    @Override
    public final void onSaved(FileCategoryResponse response) {
        if (response != null) {
            fragment.preferences.triggerFeedback(null);
            fragment.preferences.showPersistentSnackbar(fragment.getView(), ApiClient.getStrings(fragment.preferences).getFolderCreatedSuccessfully());
            // Both ids come from the first data entry, so an empty data list throws here before
            // the list is reloaded.
            fragment.shareFolder(response.getData().get(0).getCategoryId(), response.getData().get(0).getId());
            // The reload runs after shareFolder is called.
            fragment.reloadList();
        } else {
            AppUtils preferences = fragment.preferences;
            View view = fragment.getView();
            TextHelpers.setViewTextFromRes(fragment.preferences, preferences, view);
        }
    }

    public MyFolderCategorySavedListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }
}
