/*
 * Builds the options popup for a contract shared with the current user. Add-signature and cancel
 * come from the signed status of the coordinate that belongs to adapter.currentUserId, and both
 * are cleared for contract statuses "1" and "2". Run, delete and view-user are always hidden and
 * details is always shown. Menu clicks go to a ContractMenuItemClickListener that carries the
 * activity, position, document id and title.
 */
package app.contract.folder.list;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import app.network.ApiClient;
import app.contract.listeners.ContractMenuItemClickListener;

public final class SharedContractMenuClickListener implements View.OnClickListener {
    public final ShareWithMeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();

        String contractStatus = "" + adapter.contracts.get(0).getData().getData().get(position).getContractStatus();

        // Every matching coordinate overwrites the flags, so the last match decides. With no match
        // the flags are never set, and Bundle.getBoolean then reads them as false.
        if (adapter.contracts.get(0).getData().getData().get(position).getCoordinates() != null
         && adapter.contracts.get(0).getData().getData().get(position).getCoordinates().size() > 0) {
            for (int i = 0; i < adapter.contracts.get(0).getData().getData().get(position).getCoordinates().size(); i++) {
                if (adapter.contracts.get(0).getData().getData().get(position).getCoordinates().get(i).getUserDetail().getUserId().equalsIgnoreCase(adapter.currentUserId)) {
                    String str = "";
                    String userSignedStatus = str + adapter.contracts.get(0).getData().getData().get(position).getCoordinates().get(i).getSignedStatus();
                    // Status "0" offers both actions, "1" or "2" hides both, and any other value
                    // leaves them unchanged.
                    if (userSignedStatus.equalsIgnoreCase("0")) {
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", true);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", true);
                    } else if (userSignedStatus.equalsIgnoreCase("1") || userSignedStatus.equalsIgnoreCase("2")) {
                        bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
                        bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
                    }
                }
            }
        } else {
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        }
        // Contract status "2" or "1" hides both actions whatever the user's status; for example, a
        // user at status "0" on a status "1" contract sees neither.
        if (contractStatus.equalsIgnoreCase("2")) {
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        }
        if (contractStatus.equalsIgnoreCase("1")) {
            bundle.putBoolean("SHOW_ADD_SIGNATURE", false);
            bundle.putBoolean("SHOW_CANCEL_CONTRACT", false);
        }

        ShareWithMeAdapter.Listener listener = adapter.listener;
        String documentId = adapter.contracts.get(0).getData().getData().get(position).getDocumentId();
        String documentTitle = adapter.contracts.get(0).getData().getData().get(position).getFileName();
        ContractSharedWithMeActivity outer = (ContractSharedWithMeActivity) listener;

        // Nothing is shown when the activity's contract list is empty, and the flags above are
        // dropped.
        if (outer.contracts.size() < 1) return;

        PopupMenu popupMenu = new PopupMenu(outer, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_upload_contract_action, popupMenu.getMenu());

        popupMenu.getMenu().findItem(R.id.menu_add_signature).setVisible(bundle.getBoolean("SHOW_ADD_SIGNATURE"));
        popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setVisible(bundle.getBoolean("SHOW_CANCEL_CONTRACT"));
        popupMenu.getMenu().findItem(R.id.menu_run_contract).setVisible(false);

        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        // Details is the one action this menu always offers.
        popupMenu.getMenu().findItem(R.id.menu_details).setVisible(true);
        popupMenu.getMenu().findItem(R.id.menu_view_user).setVisible(false);

        popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setTitle(ApiClient.getStrings(outer.session).getCancelBlocksign());
        popupMenu.getMenu().findItem(R.id.menu_add_signature).setTitle(ApiClient.getStrings(outer.session).getAddSignature());
        popupMenu.getMenu().findItem(R.id.menu_cancel_contract).setTitle(ApiClient.getStrings(outer.session).getCancelBlocksign());
        popupMenu.getMenu().findItem(R.id.menu_details).setTitle(ApiClient.getStrings(outer.session).getDetails());

        // The id and title handed over are the ones read before the popup was built for this row.
        popupMenu.setOnMenuItemClickListener(new ContractMenuItemClickListener(outer, position, documentId, documentTitle));
        popupMenu.show();
    }

    public SharedContractMenuClickListener(ShareWithMeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
