/*
 * Handles the category dialog's save result on the home dashboard. A non-null response shows a
 * persistent changes saved snackbar and then shares with category members. A null response instead
 * passes the session manager and the fragment's view to a text helper.
 */
package app.ui.listeners2;

import android.view.View;

import api.model.drive.contracts.FileCategoryResponse;
import app.files.dialog.CategoryDialog;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class HomeCategorySavedListener implements CategoryDialog.CategoryListener {
    public final HomeDashboardFragment fragment;

    @Override
    public final void onSaved(FileCategoryResponse resp) {
        if (resp != null) {
            fragment.sessionManager.showPersistentSnackbar(fragment.getView(), ApiClient.getStrings(fragment.sessionManager).getChangesSaved());
            // Reads the category id and id from the first data entry only, so the response must
            // carry at least one entry.
            fragment.shareWithCategoryMembers(resp.getData().get(0).getCategoryId(), resp.getData().get(0).getId());
        } else {
            AppUtils sessionManager = fragment.sessionManager;
            View view = fragment.getView();
            TextHelpers.setViewTextFromRes(fragment.sessionManager, sessionManager, view);
        }
    }

    public HomeCategorySavedListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
