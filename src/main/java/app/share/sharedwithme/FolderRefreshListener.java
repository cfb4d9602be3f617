package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class FolderRefreshListener implements SortFilterDialog.SortListener {
    public final SharedWithMeSubFolderActivity activity;

    public FolderRefreshListener(SharedWithMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply(String sortQuery, String filterType) {
        // An empty sortQuery leaves the previous filter, filterType included, in place. The list
        // is still cleared and reloaded. The sortQuery must not be null.
        if (!sortQuery.equalsIgnoreCase("")) {
            AppState.sortQuery = sortQuery;
            AppState.filterType = filterType;
        }
        activity.clearSelection();
        activity.loadFiles(true);
    }
}
