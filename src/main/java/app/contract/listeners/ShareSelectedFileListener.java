/*
 * Revokes one user's share on a file after a dialog is confirmed. It dismisses both the bottom
 * sheet and the dialog. It then builds one ShareUpdateRequest for the user at position in the
 * first ShareResponse of items, copying that user's shareable and downloadable values and setting
 * revoke to true. The request is sent as JSON under "shareduid" with the outer activity's access
 * token, and RevokeShareCallback handles the reply using the same sheet, container, items and
 * position.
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

public final class ShareSelectedFileListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity;
    public final BottomSheetDialog dialog;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout container;

    public ShareSelectedFileListener(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler activity, BottomSheetDialog dialog, List items, int position, HashMap params, RelativeLayout container) {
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
            // items must hold a ShareResponse at index 0, and position must be a valid index into
            // its user list. Otherwise the exception is caught below and no request is sent.
            shareUpdateRequest.setShareable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getShareable());
            shareUpdateRequest.setDownloadable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable());
            shareUpdateRequest.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
            shareUpdateRequest.setRevoke(true);
            updateRequestList.add(shareUpdateRequest);
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("shareduid", new Gson().toJson(updateRequestList));
            // issigned is written to the params map given to the constructor, not to the map that
            // shareFile sends.
            params.put("issigned", "1");
            // RevokeShareCallback receives the same items and position.
            ApiClient.getService().shareFile(map, activity.outer.activity.accessToken).enqueue(new RevokeShareCallback(activity, dialog, container, items, position));
        } catch (Exception ex) {
        }
    }
}
