/*
 * Applies a sort and filter choice from SortFilterDialog to the upload sub-folder screen.
 * Non-empty choices are stored in the static AppState fields, then the current selection is
 * cleared and the file list is reloaded.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Objects;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class ContractSavedListener implements SortFilterDialog.SortListener {
    public final UploadContractSubFolderActivity activity;

    public ContractSavedListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply(String sortQuery, String filterType) {
        Objects.requireNonNull(activity);
        // An empty sortQuery leaves the stored sortQuery and filterType unchanged, even if a
        // filterType was given.
        if (!sortQuery.equalsIgnoreCase("")){
            AppState.sortQuery = sortQuery;
            AppState.filterType = filterType;
        }
        // Runs whether or not the stored sort changed, so applying the dialog always drops the
        // selection and reloads.
        activity.clearSelection();
        activity.loadFiles(true);
    }
}
