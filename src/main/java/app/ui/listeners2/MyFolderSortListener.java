/*
 * Applies the result of the sort dialog in the folder screen. It stores the sort and filter in the
 * static AppState fields and then rebuilds and reloads the current level. Inside a subfolder that
 * level is the file list, otherwise the folder list.
 */
package app.ui.listeners2;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class MyFolderSortListener implements SortFilterDialog.SortListener {

    public final MyFolderFragment owner;

    @Override
    public final void onApply(String sortQuery, String filterType) {
        // Only a nonempty sortQuery replaces the stored sortQuery and filterType. An empty one
        // leaves both unchanged.
        if (!sortQuery.equalsIgnoreCase("")) {
            AppState.sortQuery = sortQuery;
            AppState.filterType = filterType;
        }

        // The list is reloaded on every apply, even when the stored sort did not change.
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
