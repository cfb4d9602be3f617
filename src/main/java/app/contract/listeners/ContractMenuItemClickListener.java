/*
 * Dispatches choices from a popup menu for the contract at position in the shared-with-me list.
 * Open, add signature and cancel contract go to the activity, with showSignDialog's boolean
 * telling cancel apart from add. Details shows the activity helper and starts a share details
 * request whose reply goes to SharedContractCallback. The listener returns false for every item.
 */
package app.contract.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.helpers.TextHelpers;
import api.model.signature.SignDocumentDetails;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public final class ContractMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ContractSharedWithMeActivity activity;
    public final int position;
    public final String fileId;
    public final String name;

    public ContractMenuItemClickListener(ContractSharedWithMeActivity activity, int position, String fileId, String name) {
        this.activity = activity;
        this.position = position;
        this.fileId = fileId;
        this.name = name;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_open) {
            activity.openFileDetails(position, fileId, name, true);
        } else if (menuItem.getItemId() == R.id.menu_add_signature) {
            activity.showSignDialog(position, false, fileId);
        } else if (menuItem.getItemId() == R.id.menu_cancel_contract) {
            activity.showSignDialog(position, true, fileId);
        } else if (menuItem.getItemId() == R.id.menu_details) {
            activity.helper.show();
            // The item is read from the first entry of activity.contracts, so that list must hold
            // at least one entry; a type of Category in any letter case marks a category, and
            // anything else marks a file.
            boolean isFile = !((SignDocumentDetails) TextHelpers.getSignatureItemAt(activity.contracts.get(0), position)).getType().equalsIgnoreCase("Category");
            ArrayList list = new ArrayList();
            list.add(((SignDocumentDetails) TextHelpers.getSignatureItemAt(activity.contracts.get(0), position)).getDocumentId());
            HashMap<String, String> fullNodeMap = new HashMap<>();
            // The helper fills fullNodeMap from the id list under fileId or categoryId, and that
            // same map then goes to getShareDetails along with the token.
            Call call = TextHelpers.putJsonAndGetService(list, fullNodeMap, isFile ? "fileId" : "categoryId").getShareDetails(fullNodeMap, activity.token);
            call.enqueue(new SharedContractCallback(activity, position, isFile));
        } else {
            menuItem.getItemId();
        }
        return false;
    }

}
