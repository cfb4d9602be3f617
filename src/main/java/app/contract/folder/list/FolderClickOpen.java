/*
 * Handles a tap on a folder row in the sub-folder list. Outside selection mode it moves into the
 * folder: the selection is cleared, the current folder id and name are set and pushed onto the
 * activity's stacks, the title changes and files are reloaded. In selection mode a folder that
 * holds files or sub-folders is refused with a snackbar. Otherwise only categories or items with a
 * non-zero deleted flag toggle selection, and anything else gets a "not selectable" message.
 */
package app.contract.folder.list;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.document.SignedDocument;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Click on a folder row: toggles the selection in selection mode, otherwise opens the folder.
 */
public final class FolderClickOpen implements View.OnClickListener {
    /**
     * Adapter whose listener is cast to UploadContractSubFolderActivity, which owns the list, the
     * selection and the navigation stacks.
     */
    public final FolderFileListAdapter folderFileListAdapter;

    public final int position;

    /**
     * Holder whose two frames show the row's selection state.
     */
    public final FolderFileListAdapter.ItemViewHolder viewHolder;

    public FolderClickOpen(FolderFileListAdapter folderFileListAdapter, int position, FolderFileListAdapter.ItemViewHolder viewHolder) {
        this.folderFileListAdapter = folderFileListAdapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderFileListAdapter.FolderItemListener folderItemListener = this.folderFileListAdapter.listener;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;
        // Assumes the adapter's listener is this activity; any other type throws
        // ClassCastException.
        UploadContractSubFolderActivity ac = (UploadContractSubFolderActivity) folderItemListener;


        // Row data comes from the first entry of fileList, so an empty list makes the click do
        // nothing.
        if (!ac.fileList.isEmpty()) {
            if (ac.isSelectionMode) {
                // The contents check runs first, so a non-empty folder is refused even if it is a
                // category; for example fileCount 0 and folderCount 1 shows "folder not allowed".
                if (((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFileCount() != 0
                        || ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFolderCount() != 0) {
                    ac.session.showSnackbarAboveView(ac.session.getRootView(ac), ApiClient.getStrings(ac.session).getFolderNotAllowed(), 3000, ac.uploadFab);
                } else if (((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")
                        || ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getIsDeleted() != 0) {
                    // Toggles by id: a selected item is shown unselected again and removed from
                    // the selection.
                    if (ac.isItemSelected(((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId())) {
                        unselectedFrame.setVisibility(View.VISIBLE);

                        selectedFrame.setVisibility(View.GONE);

                        String id = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId();
                        ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType();
                        ac.deselectItem(id);
                    } else {
                        unselectedFrame.setVisibility(View.GONE);
                        selectedFrame.setVisibility(View.VISIBLE);
                        String hasFiles;
                        String hasFolders;
                        // A category reports its real counts as "true"/"false"; other types always
                        // report "true" for both.
                        if (((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")) {
                            hasFiles = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFileCount() == 0 ? "false" : "true";
                            hasFolders = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFolderCount() == 0 ? "false" : "true";
                        } else {
                            hasFiles = "true";
                            hasFolders = "true";
                        }
                        // The deleted flag is sent as "true" only for exactly 1.
                        ac.updateSelectionState("true", ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId(),
                                ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType(),
                                ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getIsDeleted() == 1 ? "true" : "false",
                                hasFiles, hasFolders);
                    }

                    // Runs after either toggle so the count shown follows the selection.
                    ac.updateSelectedCount();
                } else {
                    // Reached for items that are neither categories nor flagged as deleted.
                    ac.session.showSnackbarAboveView(ac.session.getRootView(ac), ApiClient.getStrings(ac.session).getContractNotSelectable(), 3000, ac.uploadFab);
                }
            } else {
                // Drops the selection before the view moves into another folder.
                ac.clearSelection();
                ac.currentFolderId = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId();
                ac.currentFolderName = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getCategoryName();
                // The id and name stacks are pushed together so that matching entries stay at the
                // same depth in both.
                ac.folderIdStack.add(ac.currentFolderId);
                ac.folderNameStack.add(ac.currentFolderName);
                ac.title.setText(ac.currentFolderName);
                // Called after the current folder is set, so the reload reads the new folder.
                ac.loadFiles(true);
            }
        }


    }
}
