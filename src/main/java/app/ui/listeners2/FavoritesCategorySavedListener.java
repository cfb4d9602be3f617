/*
 * Reports the outcome of saving a file category from the favorites screen. A non-null category
 * means success and shows the changes-saved text; null shows the error hint. Both appear in a
 * persistent snackbar on the fragment's view.
 */
package app.ui.listeners2;

import android.view.View;

import api.model.drive.contracts.FileCategoryResponse;
import app.files.dialog.CategoryDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class FavoritesCategorySavedListener implements CategoryDialog.CategoryListener {
    public FavoritesCategorySavedListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSaved(FileCategoryResponse category) {
        if (category != null) {
            // Feedback is triggered only on success; the null path shows its message without it.
            fragment.prefs.triggerFeedback(null);
            AppUtils prefs = fragment.prefs;
            View view = fragment.getView();
            String message = ApiClient.getStrings(fragment.prefs).getChangesSaved();
            prefs.showPersistentSnackbar(view, message);
        } else {
            AppUtils prefs = fragment.prefs;
            View view = fragment.getView();
            String message = ApiClient.getStrings(fragment.prefs).getSomethingWentWrongHint();
            prefs.showPersistentSnackbar(view, message);
        }
    }

    public final FavoritesFragment fragment;
}
