/*
 * Receives the filter sheet's result and reloads the fragment's signed file list.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.files.dialog.FilterBottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class FilterResultCallback implements FilterBottomSheetDialog.FilterCallback {
    public final BSignDashboardFragment fragment;

    public FilterResultCallback(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterApplied(String searchQuery, ArrayList appliedFilters) {
        Objects.requireNonNull(fragment);
        // An empty query keeps the stored filters and query as they were, yet the list still
        // reloads below. A null query throws here.
        if (!searchQuery.equalsIgnoreCase("")) {
            fragment.filterItems.clear();
            fragment.filterItems.addAll(appliedFilters);
            fragment.searchQuery = searchQuery;
        }
        fragment.loadSignedFiles(true);
    }
}
