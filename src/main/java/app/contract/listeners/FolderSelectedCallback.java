/*
 * Applies a folder chosen in the filter sheet to the upload screen and then reloads its files.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.files.dialog.FilterBottomSheetDialog;

import java.util.ArrayList;

public final class FolderSelectedCallback implements FilterBottomSheetDialog.FilterCallback {
    public final UploadContractSubFolderActivity activity;

    public FolderSelectedCallback(final UploadContractSubFolderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(String type, ArrayList response) {
        // An empty type keeps the current folder list and name, but the reload below still runs.
        if(!type.equalsIgnoreCase("")) {
            // Clear plus addAll keeps the same list object, so anything already holding a
            // reference to it sees the new contents.
            activity.folderList.clear();
            activity.folderList.addAll(response);
            activity.selectedFolderName = type;
        }

        activity.loadFiles(true);
    }
}
