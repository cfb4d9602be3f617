/*
 * Flips one user's shareable flag on a file after a dialog is confirmed, leaving the share in
 * place. It dismisses both the bottom sheet and the dialog and reads the user at position from the
 * first ShareResponse in items. It sends one ShareUpdateRequest as JSON under "shareduid" with
 * revoke set to false and the outer activity's access token. ContractShareCallback handles the
 * reply using the same sheet, container, items and position.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.network.ApiClient;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import m.e.a.h.i.h0.share.ShareResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ShareUnsignedFileListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity;
    public final BottomSheetDialog dialog;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout container;

    public ShareUnsignedFileListener(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity, BottomSheetDialog dialog, List items, int position, HashMap params, RelativeLayout container) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
        this.position = position;
        this.params = params;
        this.container = container;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        dialogInterface.dismiss();
        try {
            final ArrayList<ShareUpdateRequest> updateRequestList = new ArrayList<ShareUpdateRequest>();
            final ShareUpdateRequest shareUpdateRequest = new ShareUpdateRequest();
            // Example: a shareable value of 0 becomes 1, and any other value, such as 1 or 2,
            // becomes 0.
            shareUpdateRequest.setShareable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getShareable() == 0 ? 1L : 0L);
            shareUpdateRequest.setDownloadable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable());
            // If index 0 is not a ShareResponse or position is out of range, the exception is
            // caught and nothing is sent.
            shareUpdateRequest.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
            shareUpdateRequest.setRevoke(false);
            updateRequestList.add(shareUpdateRequest);
            new Gson().toJson(updateRequestList);
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("shareduid", new Gson().toJson(updateRequestList));
            // issigned goes into the caller's params map, which is not the map passed to shareFile
            // here.
            params.put("issigned", "1");
            // ContractShareCallback receives the same items and position.
            ApiClient.getService().shareFile(map, activity.outer.activity.accessToken).enqueue(new ContractShareCallback(activity, dialog, container, items, position));
        } catch (Exception ex) {
        }
    }
}
