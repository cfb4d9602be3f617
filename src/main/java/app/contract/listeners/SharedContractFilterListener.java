/*
 * Applies a choice from the filter bottom sheet to the shared-with-me contracts screen, then
 * reloads the list.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import app.files.dialog.FilterBottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class SharedContractFilterListener implements FilterBottomSheetDialog.FilterCallback {
    public final ContractSharedWithMeActivity activity;

    @Override
    public final void onFilterApplied(String fileType, ArrayList selectedStatuses) {
        Objects.requireNonNull(activity);
        // An empty fileType leaves the current status filters and searchQuery as they are, but
        // contracts still reload. Otherwise the status list is replaced and fileType becomes the
        // searchQuery.
        if (!fileType.equalsIgnoreCase("")) {
            activity.filterItems.clear();
            activity.filterItems.addAll(selectedStatuses);
            activity.searchQuery = fileType;
        }
        activity.loadContracts(true);
    }

    public SharedContractFilterListener(ContractSharedWithMeActivity activity) {
        this.activity = activity;
    }
}
