/*
 * Takes the sort and filter chosen in the sort dialog and stores them in AppState. It then
 * rebuilds the activity's pager so the new choice is shown.
 */
package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class SharedProfileListener implements SortFilterDialog.SortListener {
    public final SharedActivity activity;

    @Override
    public final void onApply(String sort, String filter) {
        // Both values are stored only when sort is not empty. For example, sort "" with filter
        // "pdf" keeps the previous sort and filter. sort must be non-null.
        if (!sort.equalsIgnoreCase("")) {
            AppState.sortQuery = sort;
            AppState.filterType =  filter;
        }
        // The pager is rebuilt even when nothing was stored.
        activity.setupPager();
    }

    public SharedProfileListener(SharedActivity sharedActivity) {
        this.activity = sharedActivity;
    }
}
