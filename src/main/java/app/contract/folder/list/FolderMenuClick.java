/*
 * Works out which contract actions apply to one row and shows them in a popup. Visibility flags
 * are first gathered in a Bundle from the contract status, the signer coordinates and the signed
 * status of the signer whose user id equals the adapter's folderId. Later checks on status and
 * user count override earlier flags, so their order decides the result. The popup is then built
 * from the activity's list, and extra rules hide run or show save-share. Menu choices go to a
 * ContractMenuItemListener.
 */
package app.contract.folder.list;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.document.SignedDocument;
import app.contract.listeners.ContractMenuItemListener;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Objects;

/**
 * Click on a contract's menu button: works out which contract actions apply and shows them in a popup.
 */
public final class FolderMenuClick implements View.OnClickListener {
    public final FolderFileListAdapter folderFileListAdapter;

    public final int position;

    public FolderMenuClick(FolderFileListAdapter folderFileListAdapter, int position) {
        this.folderFileListAdapter = folderFileListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fails at once with NullPointerException if no adapter was given.
        Objects.requireNonNull(folderFileListAdapter);
        final Bundle bundle = new Bundle();
        // Joining with "" turns the status into text so that it can be compared with "0", "1" and
        // "2".
        String status = "" + ((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getContractStatus();
        long userCount = ((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getUserCount();
        // Stays empty until a coordinate for another user is found; later steps use it to decide
        // whether run is offered.
        String otherSignedStatus = "";
        // With no signers none of the three actions can apply.
        if (((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates() == null
                || ((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates().size() <= 0) {
            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        } else {
            for (int i = 0; i < ((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates().size(); i++) {


                // Finds this user's coordinate by a case-insensitive match of its user id against
                // the adapter's folderId; if several match, the last one sets the flags.
                if (((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates().get(i)
                        .getUserDetail().getUserId().equalsIgnoreCase(folderFileListAdapter.folderId)) {
                    String signedStatus = "" + ((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus();
                    // Status 0 (not signed yet) offers signing and cancel; status 1 offers run and
                    // cancel only while the contract status is "0"; status 2 turns all three off.
                    if (signedStatus.equalsIgnoreCase("0")) {
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", true);
                        bundle.putBoolean("SHOW_RUN_CONTRACT", false);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
                    } else if (signedStatus.equalsIgnoreCase("1")) {
                        if (status.equalsIgnoreCase("0")) {
                            bundle.putBoolean("SHOW_RUN_CONTRACT", true);
                            bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
                        } else {
                            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
                            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
                        }
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
                    } else if (signedStatus.equalsIgnoreCase("2")) {
                        bundle.putBoolean("SHOW_RUN_CONTRACT", false);
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
                    }
                } else if (otherSignedStatus.equalsIgnoreCase("") && !otherSignedStatus.equalsIgnoreCase("2")) {
                    otherSignedStatus = TextHelpers.newBuilderWith("").append(((SignedDocument) TextHelpers.getDocumentItemAt(folderFileListAdapter.contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus()).toString();
                }
            }
        }
        // For any status other than "1", run depends only on whether another signer's status was
        // recorded. For example, status "0" with this user at signed status 1 first sets run to
        // true, and this step sets it again from otherSignedStatus.
        if (!status.equalsIgnoreCase("1")) {
            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
            bundle.putBoolean("SHOW_RUN_CONTRACT", !otherSignedStatus.equalsIgnoreCase(""));
            // Any users on the contract make cancel available, even when the loop turned it off.
            if (userCount > 0) {
                bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
            }
        }
        // Status "2" overrides everything set above and hides all three actions.
        if (status.equalsIgnoreCase("2")) {
            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        }
        if (status.equalsIgnoreCase("0")) {
            bundle.putBoolean("SHOW_DELETE_CONTRACT", true);
        }








        // Flags were read from the adapter's contentItems, but the popup and its extra checks use
        // the activity's fileList.
        UploadContractSubFolderActivity activity = (UploadContractSubFolderActivity) folderFileListAdapter.listener;
        if (!activity.fileList.isEmpty()) {
            PopupMenu popupMenu = new PopupMenu(activity, view);



            popupMenu.getMenuInflater().inflate(R.menu.menu_upload_contract_action, popupMenu.getMenu());
            // Bundle.getBoolean returns false for keys never put, so a signer status outside 0 to
            // 2 leaves those actions hidden.
            popupMenu.getMenu().findItem(R.id.menu_add_signature).setVisible(bundle.getBoolean("SHOW_ADD_SIGNATURE"));
            popupMenu.getMenu().findItem(R.id.menu_run_contract).setVisible(bundle.getBoolean("SHOW_RUN_CONTRACT"));
            popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setVisible(bundle.getBoolean("SHOW_CANCEL_CONTRACT"));
            popupMenu.getMenu().findItem(R.id.menu_view_user).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_add_signature).setTitle(ApiClient.getStrings(activity.session).getAddSignature());
            popupMenu.getMenu().findItem(R.id.menu_run_contract).setTitle(ApiClient.getStrings(activity.session).getRun());
            popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setTitle(ApiClient.getStrings(activity.session).getCancelBlocksign());
            popupMenu.getMenu().findItem(R.id.menu_open).setTitle(ApiClient.getStrings(activity.session).getOpen());
            popupMenu.getMenu().findItem(R.id.menu_delete).setTitle(ApiClient.getStrings(activity.session).getDelete());
            // Delete is shown only when the deleted flag is exactly 1.
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getIsDeleted() == 1);
            // Taken from the bundle before the user-count check below, so that check does not
            // affect this value.
            final boolean canSignAndRun = bundle.getBoolean("SHOW_ADD_SIGNATURE") && bundle.getBoolean("SHOW_RUN_CONTRACT");
            // A contract with no users never shows run, whatever the bundle says.
            if (((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getUserCount() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_run_contract).setVisible(false);
            }
            // Save-share is shown only when the status is not 2, the share flag is 1 and there is
            // at least one coordinate; otherwise it keeps its state from the menu resource.
            if (((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getContractStatus() != 2
                    && ((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getShareButton() == 1
                    && ((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getCoordinates() != null
                    && !((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getCoordinates().isEmpty()) {
                popupMenu.getMenu().findItem(R.id.menu_contract_save_share).setVisible(true);
            }
            // The listener gets the activity, the row position and whether both signing and
            // running were allowed.
            popupMenu.setOnMenuItemClickListener(new ContractMenuItemListener(activity, position, canSignAndRun));
            popupMenu.show();
        }

    }
}
