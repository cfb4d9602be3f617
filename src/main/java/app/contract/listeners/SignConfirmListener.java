/*
 * On confirmation, builds a one-entry share update for the user at the given position and sends it
 * to the share endpoint, with ContractSignCallback handling the reply. The request keeps the
 * user's shareable value, flips the download permission and leaves access unrevoked. It also marks
 * the caller's signedFlags map as signed before the call is queued.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.network.ApiClient;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignConfirmListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler owner;
    public final BottomSheetDialog sheet;
    public final List items;
    public final int position;
    public final HashMap signedFlags;
    public final RelativeLayout layout;

    public SignConfirmListener(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler _owner, BottomSheetDialog sheet, List _items, int position,
                               HashMap _signedFlags, RelativeLayout _layout) {
        this.owner = _owner;
        this.sheet = sheet;
        this.items = _items;
        this.position = position;
        this.signedFlags = _signedFlags;
        this.layout = _layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        sheet.dismiss();
        dialog.dismiss();

        try {
            ArrayList sharedUsers = new ArrayList();
            ShareUpdateRequest request = new ShareUpdateRequest();
            // items.get(0) must be a ShareResponse and position must be a valid index into its
            // user details. Otherwise the exception ends the method before any request is sent.
            request.setShareable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getShareable());
            // Trace: a downloadable value of 0 becomes 1, and any other value becomes 0.
            request.setDownloadable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable() == 0 ? 1L : 0L);
            request.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
            request.setRevoke(false);
            sharedUsers.add(request);
            HashMap<String, String> params = new HashMap();
            // The list is serialised by Gson into a JSON array and sent under the shareduid key.
            String json = (new Gson()).toJson(sharedUsers);
            params.put("shareduid", json);
            // signedFlags is written before the call is queued, so it holds issigned=1 even if the
            // request later fails.
            signedFlags.put("issigned", "1");
            // The request carries the activity's access token alongside the params.
            ApiClient.getApiInterface().shareFile(params, owner.outer.activity.accessToken).enqueue(new ContractSignCallback(owner, sheet, layout, items, position));
        } catch (Exception e) {
            // a failed request is silently ignored
        }
    }
}
