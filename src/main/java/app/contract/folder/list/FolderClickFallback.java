/*
 * Handles a tap on a file row in the sub-folder list. Outside selection mode it clears the
 * selection and opens the file screen for the row's document id and file name. In selection mode
 * only items of type "category" or with a non-zero deleted flag toggle between the selected and
 * unselected frames, and the activity's selection state and count are updated. Other items get a
 * "not selectable" snackbar.
 */
package app.contract.folder.list;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.document.SignedDocument;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Click on a file row: toggles the selection in selection mode, otherwise opens the file.
 */
public final class FolderClickFallback implements View.OnClickListener {
    /**
     * Adapter whose listener is cast to UploadContractSubFolderActivity, which holds the list and
     * the selection state.
     */
    public final FolderFileListAdapter folderFileListAdapter;

    public final int position;

    /**
     * Holder whose two frames show the row's selection state.
     */
    public final FolderFileListAdapter.ItemViewHolder viewHolder;

    public FolderClickFallback(FolderFileListAdapter folderFileListAdapter, int position, FolderFileListAdapter.ItemViewHolder viewHolder) {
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

        // Row data is read from the first entry of fileList, so an empty list makes the click do
        // nothing.
        if (!ac.fileList.isEmpty()) {
            if (!ac.isSelectionMode) {
                // Any leftover selection is dropped before the file screen opens.
                ac.clearSelection();
                ac.openFileScreen(position, ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId(),
                        ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFileName(), true);
            } else if (((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")
                    || ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getIsDeleted() != 0) {
                // Membership is checked by document id; a selected item is shown unselected again
                // and then removed.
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
                    // For a category the flags follow its counts, for example fileCount 0 and
                    // folderCount 2 give "false" and "true". Other types always get "true" for
                    // both.
                    if (((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")) {
                        hasFiles = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFileCount() == 0 ? "false" : "true";
                        hasFolders = ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getFolderCount() == 0 ? "false" : "true";
                    } else {
                        hasFiles = "true";
                        hasFolders = "true";
                    }
                    // The deleted flag becomes "true" only when it is exactly 1; other non-zero
                    // values pass the check above but are sent as "false".
                    ac.updateSelectionState("true", ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getId(),
                            ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getType(),
                            ((SignedDocument) TextHelpers.getDocumentItemAt(ac.fileList.get(0), position)).getIsDeleted() == 1 ? "true" : "false",
                            hasFiles, hasFolders);
                }

                // Called after either toggle so the shown count stays in step.
                ac.updateSelectedCount();

            } else {
                // The snackbar lasts 3000 ms and is placed on the activity's root view above the
                // upload button.
                ac.session.showSnackbarAboveView(ac.session.getRootView(ac), ApiClient.getStrings(ac.session).getContractNotSelectable(), 3000, ac.uploadFab);
            }
        }


    }
}
