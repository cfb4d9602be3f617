package app.ui.listeners2;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class MyFolderSortListener implements SortFilterDialog.SortListener {

    public final MyFolderFragment owner;

    @Override
    public final void onApply(String userName, String email) {
        // Only a nonempty userName replaces the stored name and email. An empty name leaves both
        // unchanged.
        if (!userName.equalsIgnoreCase("")) {
            AppState.sortQuery = userName;
            AppState.filterType = email;
        }

        // Rebuilds and reloads whichever list is showing: files inside a subfolder, folders
        // otherwise.
        if (owner.inSubFolder) {
            owner.buildFileItems();
            owner.loadFiles(true);
        } else {
            owner.buildFolderItems();
            owner.loadFolders(true);
        }
    }

    public MyFolderSortListener(MyFolderFragment owner) {
        this.owner = owner;
    }
}
