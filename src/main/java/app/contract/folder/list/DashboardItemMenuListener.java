/*
 * Builds and shows the per-item contract actions popup on the dashboard. The decision about which
 * actions to offer is based on the item's contract status, its user count and the signed statuses
 * in its coordinates, and it is recorded as booleans in a Bundle. Next the contract action menu is
 * inflated, visibility and localized titles are applied, and clicks go to a ContractMenuListener.
 * The flags are built from the adapter's contentItems, and the later checks reread the fragment's
 * fileList, with both indexed by the same position.
 */
package app.contract.folder.list;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.ui.listeners2.ContractMenuListener;

public final class DashboardItemMenuListener implements View.OnClickListener {
    public final FolderFileAnimatedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FolderFileAnimatedAdapter.AnimatedItemListener animatedItemListener = adapter.listener;

        // Collect which contract actions are offered for this item
        Bundle bundle = new Bundle();

        // Statuses are turned into strings by concatenation and compared as text such as "0" or
        // "2".
        String contractStatus = "" + ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getContractStatus();
        long userCount = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getUserCount();
        String userSignedStatus;
        String otherUserSignedStatus;

        // Each coordinate whose user id matches the adapter's folderId (ignoring case) sets the
        // three flags from its signed status, so with several matches the last one wins.
        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates() != null
         && ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().size() > 0) {
            otherUserSignedStatus = "";
            userSignedStatus = "";
            for (int i = 0; i < ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().size(); i++) {
                if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().get(i).getUserDetail().getUserId().equalsIgnoreCase(adapter.folderId)) {
                    String signedStatus = "" + ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus();
                    userSignedStatus = "" + ((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus();
                    // Status "0" offers add-signature and cancel but not run.
                    if (signedStatus.equalsIgnoreCase("0")) {
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", true);
                        bundle.putBoolean("SHOW_RUN_CONTRACT", false);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
                    } else if (signedStatus.equalsIgnoreCase("1")) {
                        // Status "1" hides add-signature; run and cancel are offered only while
                        // the contract status is "0".
                        if (contractStatus.equalsIgnoreCase("0")) {
                            bundle.putBoolean("SHOW_RUN_CONTRACT", true);
                            bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
                        } else { bundle.putBoolean("SHOW_RUN_CONTRACT", false); bundle.putBoolean("SHOW_CANCEL_CONTRACT", false); }
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
                    } else if (signedStatus.equalsIgnoreCase("2")) {
                        bundle.putBoolean("SHOW_RUN_CONTRACT", false);
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
                    }
                } else {
                    // For other users only the first coordinate's status is kept, because the
                    // string is no longer empty once it is set.
                    if (otherUserSignedStatus.equalsIgnoreCase("")) {
                        if (!otherUserSignedStatus.equalsIgnoreCase("2")) {
                            otherUserSignedStatus = new StringBuilder("").append(((SignDocumentDetails) TextHelpers.getSignatureItemAt(adapter.contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus()).toString();
                        }
                    }
                }
            }
        } else {
            // Without coordinates every action flag is off and both status strings are empty, so
            // the later checks see no signer.
            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
            otherUserSignedStatus = "";
            userSignedStatus = "";
        }
        if (!contractStatus.equalsIgnoreCase("1")) {
            bundle.putBoolean("SHOW_RUN_CONTRACT", userSignedStatus.equalsIgnoreCase("1"));
            // The final run flag is true when some other user's status was recorded or the current
            // user's status is "1". For example, contract status "0" with only another user's
            // coordinate at status "0" gives run true.
            bundle.putBoolean("SHOW_RUN_CONTRACT", !otherUserSignedStatus.equalsIgnoreCase("") || userSignedStatus.equalsIgnoreCase("1"));
            // Cancel is forced on when the item has any users or the user's status is "1"; this
            // step never turns it off.
            if (userCount > 0L || userSignedStatus.equalsIgnoreCase("1")) {
                bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
            }
        }
        // Contract status "2" overrides everything above and hides the three actions.
        if (contractStatus.equalsIgnoreCase("2")) {
            bundle.putBoolean("SHOW_RUN_CONTRACT", false);
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        }
        // The delete flag is set only for contract status "0", but the menu's delete visibility is
        // replaced later by the isDeleted check.
        if (contractStatus.equalsIgnoreCase("0")) {
            bundle.putBoolean("SHOW_DELETE_CONTRACT", true);
        }
        BSignDashboardFragment bsignDashboardFragment = (BSignDashboardFragment) animatedItemListener;
        // Without a fileList entry the item cannot be reread, so no menu is shown and the computed
        // flags are discarded.
        if (bsignDashboardFragment.fileList.size() < 1) return;
        PopupMenu popupMenu = new PopupMenu(bsignDashboardFragment.getActivity(), view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_upload_contract_action, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.menu_add_signature).setVisible(bundle.getBoolean("SHOW_ADD_SIGNATURE"));
        popupMenu.getMenu().findItem(R.id.menu_run_contract).setVisible(bundle.getBoolean("SHOW_RUN_CONTRACT"));
        popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setVisible(bundle.getBoolean("SHOW_CANCEL_CONTRACT"));
        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(bundle.getBoolean("SHOW_DELETE_CONTRACT"));
        // View-user is never offered from this menu.
        popupMenu.getMenu().findItem(R.id.menu_view_user).setVisible(false);

        popupMenu.getMenu().findItem(R.id.menu_add_signature).setTitle(ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getAddSignature());
        popupMenu.getMenu().findItem(R.id.menu_run_contract).setTitle(ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getRun());
        popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setTitle(ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getCancelBlocksign());
        popupMenu.getMenu().findItem(R.id.menu_delete).setTitle(ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getDelete());
        // hasUnsigned is taken from the bundle before the user-count check below, so it can be
        // true even when run is then hidden.
        boolean hasUnsigned = bundle.getBoolean("SHOW_ADD_SIGNATURE") && bundle.getBoolean("SHOW_RUN_CONTRACT");
        // Run is hidden for items with zero users, whatever the flag said.
        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getUserCount() == 0) {
            popupMenu.getMenu().findItem(R.id.menu_run_contract).setVisible(false);
        }
        // Save-and-share is turned on only when the contract status is not 2, the share flag is 1
        // and coordinates exist. Otherwise the item keeps the visibility the menu resource gives
        // it.
        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getContractStatus() != 2
         && ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getShareButton() == 1
         && ((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getCoordinates() != null
         && !((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getCoordinates().isEmpty()) {
            popupMenu.getMenu().findItem(R.id.menu_contract_save_share).setVisible(true);
        }
        popupMenu.getMenu().findItem(R.id.menu_delete).setTitle(ApiClient.getStrings(bsignDashboardFragment.sessionHelper).getDelete());
        // Delete visibility ends up following isDeleted == 1, overriding the contract-status flag.
        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(((SignDocumentDetails) TextHelpers.getSignatureItemAt(bsignDashboardFragment.fileList.get(0), position)).getIsDeleted() == 1);
        popupMenu.setOnMenuItemClickListener(new ContractMenuListener(bsignDashboardFragment, position, hasUnsigned));
        popupMenu.show();
    }

    public DashboardItemMenuListener(FolderFileAnimatedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
