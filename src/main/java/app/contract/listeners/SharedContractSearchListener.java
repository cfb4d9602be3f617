/*
 * Applies the sort dialog's choice by storing it in static AppState fields, then reloads the
 * shared-with-me contracts.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

import java.util.Objects;

public final class SharedContractSearchListener implements SortFilterDialog.SortListener {
    public final ContractSharedWithMeActivity activity;

    @Override
    public final void onApply(String sortQuery, String filterType) {
        // Throws NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        // An empty sortQuery keeps the previous sortQuery and filterType. Contracts are reloaded
        // either way.
        if (!sortQuery.equalsIgnoreCase("")) {
            AppState.sortQuery = sortQuery;
            AppState.filterType = filterType;
        }
        activity.loadContracts(true);
    }

    public SharedContractSearchListener(ContractSharedWithMeActivity activity) {
        this.activity = activity;
    }
}
