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
    public void onApply(String userName, String email) {
        // An empty name leaves the previous filter, email included, in place. The list is still
        // cleared and reloaded. The name must not be null.
        if (!userName.equalsIgnoreCase("")) {
            AppState.userName = userName;
            AppState.email = email;
        }
        activity.clearSelection();
        activity.loadFiles(true);
    }
}
