/*
 * Handles a tap on a dashboard item; the result depends on whether the owning
 * BSignDashboardFragment is in selection mode. In selection mode the tap toggles the item's
 * selection by swapping which of the holder's two frames is visible and then reports the change
 * and the new count to the fragment. Items that cannot be selected get a snackbar instead. Outside
 * selection mode the tap clears the selection and calls openSubFolderUpload with the position. The
 * item is always reread from the fragment's first fileList entry at the captured position.
 */
package app.contract.folder.list;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class DashboardItemClickListener implements View.OnClickListener {
    public final FolderFileAnimatedAdapter adapter;
    public final int position;
    public final FolderFileAnimatedAdapter.AnimatedItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        FolderFileAnimatedAdapter.AnimatedItemListener animatedItemListener = adapter.listener;
        FrameLayout checkboxFrameLayout = holder.unselectedFrame;
        FrameLayout selectedView = holder.selectedFrame;

        // The adapter's listener must be the dashboard fragment, or this cast throws.
        BSignDashboardFragment bsignDashboardFragment = (BSignDashboardFragment) animatedItemListener;
        // With an empty file list there is no item to read at position, so the tap is ignored.
        if (bsignDashboardFragment.fileList.isEmpty()) return;
        if (bsignDashboardFragment.isSelectionMode) {
            // Only items whose file count and folder count are both zero pass; anything else gets
            // the folder-not-allowed snackbar.
            if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getFileCount() == 0
             && ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getFolderCount() == 0) {

                // Among those, an item qualifies if its type is "category" (any case) or its
                // isDeleted flag is nonzero; otherwise the contract-not-selectable snackbar is
                // shown.
                if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getType().equalsIgnoreCase("category")
                 || ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getIsDeleted() != 0) {
                    // Already selected: show the unselected frame again and remove the document id
                    // from the fragment's selection.
                    if (bsignDashboardFragment.isItemSelected(((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getDocumentId())) {
                        checkboxFrameLayout.setVisibility(View.VISIBLE);
                        selectedView.setVisibility(View.GONE);
                        String documentId = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getDocumentId();
                        ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getType();
                        bsignDashboardFragment.deselectItem(documentId);
                    } else {
                        checkboxFrameLayout.setVisibility(View.GONE);
                        selectedView.setVisibility(View.VISIBLE);

                        // The permission flags are passed as strings; they start as "true" and are
                        // adjusted below.
                        String canAddSignature = "true";
                        String canCancel = "true";
                        String canDelete = "true";
                        // For a category, add-signature follows the file count and cancel follows
                        // the folder count. The outer check already required both counts to be
                        // zero, so both become "false" here.
                        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getType().equalsIgnoreCase("category")) {
                            canAddSignature = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getFileCount() == 0 ? "false" : "true";
                            canCancel = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getFolderCount() == 0 ? "false" : "true";
                        }
                        // Delete is offered only when isDeleted is exactly 1; for example,
                        // isDeleted 2 passes the selectability check but yields canDelete "false".
                        canDelete = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getIsDeleted() == 1 ? "true" : "false";
                        bsignDashboardFragment.updateSelectionState("true",
                                ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getDocumentId(),
                                ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getType(),
                                canDelete, canAddSignature, canCancel);
                    }
                    // Runs after either toggle, so the fragment's count reflects the change before
                    // the handler returns.
                    bsignDashboardFragment.updateSelectedCount();
                    return;
                }
                bsignDashboardFragment.sessionHelper.showSnackbarAboveView(
                        bsignDashboardFragment.container,
                        ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getContractNotSelectable(),
                        3000,
                        bsignDashboardFragment.uploadFab);
            } else {
                bsignDashboardFragment.sessionHelper.showSnackbarAboveView(
                        bsignDashboardFragment.container,
                        ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getFolderNotAllowed(),
                        3000,
                        bsignDashboardFragment.uploadFab);
            }
        } else {
            // Any earlier selection is cleared before navigating to the position.
            bsignDashboardFragment.clearSelection();
            bsignDashboardFragment.openSubFolderUpload(position);
        }
    }

    public DashboardItemClickListener(FolderFileAnimatedAdapter adapter, int position, FolderFileAnimatedAdapter.AnimatedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
