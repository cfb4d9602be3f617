package app.ui.listeners2;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

/**
 * An empty sortQuery leaves both stored sortQuery and filterType unchanged. The selection is always cleared and
 * the signed files reloaded.
 */
public final class BSignSortListener implements SortFilterDialog.SortListener {
    public final BSignDashboardFragment fragment;

    @Override
    public final void onApply(String sortQuery, String filterType) {
        if (!sortQuery.equalsIgnoreCase("")) {
            AppState.sortQuery = sortQuery;
            AppState.filterType = filterType;
        }
        fragment.clearSelection();
        fragment.loadSignedFiles(true);
    }

    public BSignSortListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
