/*
 * Handles a tap on a dashboard row in the animated list. Outside selection mode it clears any
 * selection and opens the file screen for the row's document. In selection mode only items of type
 * "category" or with a non-zero deleted flag can be toggled: the row's selected and unselected
 * frames are swapped and the fragment's selection state and count are updated. Any other item
 * shows a "not selectable" snackbar instead.
 */
package app.contract.folder.list;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import api.model.signature.SignDocumentDetails;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Click on a dashboard row: toggles the selection in selection mode, otherwise opens the file.
 */
public final class BSignFolderClick implements View.OnClickListener {
    /**
     * Adapter whose listener is cast to BSignDashboardFragment, which owns the file list and the
     * selection state.
     */
    public final FolderFileAnimatedAdapter folderFileAnimatedAdapter;

    public final int position;

    /**
     * Holder whose two frames show whether the row is selected.
     */
    public final FolderFileAnimatedAdapter.AnimatedItemViewHolder viewHolder;

    public BSignFolderClick(FolderFileAnimatedAdapter folderFileAnimatedAdapter, int position, FolderFileAnimatedAdapter.AnimatedItemViewHolder viewHolder) {
        this.folderFileAnimatedAdapter = folderFileAnimatedAdapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderFileAnimatedAdapter.AnimatedItemListener animatedItemListener = this.folderFileAnimatedAdapter.listener;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;

        // Assumes the adapter's listener is this fragment; any other listener type throws
        // ClassCastException.
        BSignDashboardFragment ac = (BSignDashboardFragment) animatedItemListener;
        // Row data comes from the first entry of fileList, so an empty list makes the click do
        // nothing.
        if (!ac.fileList.isEmpty()) {


            if (!ac.isSelectionMode) {
                // Clears the selection first so that none is left over when the file screen opens.
                ac.clearSelection();
                ac.openFileScreen(position, ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getDocumentId(),
                        ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getFileName(), true);
            } else if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")
                    || ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getIsDeleted() != 0) {
                // Toggles by document id: an already selected item is shown unselected again and
                // removed from the selection.
                if (ac.isItemSelected(((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getDocumentId())) {
                    unselectedFrame.setVisibility(View.VISIBLE);
                    selectedFrame.setVisibility(View.GONE);
                    String id = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getDocumentId();
                    ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getType();
                    ac.deselectItem(id);
                } else {
                    unselectedFrame.setVisibility(View.GONE);
                    selectedFrame.setVisibility(View.VISIBLE);
                    String hasFiles;
                    String hasFolders;
                    // Only categories report real contents; for example fileCount 3 and
                    // folderCount 0 give hasFiles "true" and hasFolders "false". Other types
                    // always report "true" for both.
                    if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getType().equalsIgnoreCase("category")) {
                        hasFiles = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getFileCount() == 0 ? "false" : "true";
                        hasFolders = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getFolderCount() == 0 ? "false" : "true";
                    } else {
                        hasFiles = "true";
                        hasFolders = "true";
                    }
                    // Flags are passed as strings, and the deleted flag becomes "true" only for
                    // exactly 1, so an item with deleted flag 2 is selectable here but is recorded
                    // as "false".
                    ac.updateSelectionState("true", ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getDocumentId(),
                            ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getType(),
                            ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getIsDeleted() == 1 ? "true" : "false",
                            hasFiles, hasFolders);
                }

                // Runs after both select and deselect so the shown count follows each toggle.
                ac.updateSelectedCount();

            } else {
                AppUtils sessionHelper = ac.sessionHelper;
                // The message stays for 3000 ms and is placed above the upload button inside the
                // fragment's container.
                sessionHelper.showSnackbarAboveView(ac.container, ApiClient.getStrings(sessionHelper).getContractNotSelectable(), 3000, ac.uploadFab);
            }

        }


    }
}
