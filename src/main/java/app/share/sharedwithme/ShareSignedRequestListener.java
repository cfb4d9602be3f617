/*
 * Confirm handler that switches a shared user's editing access, moving sharing and downloading
 * along with it. It dismisses the bottom sheet and the clicked dialog, builds one
 * ShareUpdateRequest from the user at position in the first ShareResponse of items, and writes it
 * into params as a JSON list. It then enqueues the shareFile call with the owner activity's access
 * token, and a ShareSignedCallback built from the same sheet, layout, items and position handles
 * the response.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

public final class ShareSignedRequestListener implements DialogInterface.OnClickListener {

    // fields
    public final ShareConfirmContext owner;
    public final BottomSheetDialog sheet;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout layout;

    // constructor
    public ShareSignedRequestListener(ShareConfirmContext owner, BottomSheetDialog sheet, List items, int position, HashMap params, RelativeLayout layout)
    {
        this.owner = owner;
        this.sheet = sheet;
        this.items = items;
        this.position = position;
        this.params = params;
        this.layout = layout;
    }

    // listeners callbacks
    @Override
    public final void onClick(DialogInterface d, int i) {
        sheet.dismiss();
        d.dismiss();
        try {
            // Selected user with the toggled permissions, sent as a json list
            ShareUpdateRequest updateRequest = new ShareUpdateRequest();
            ArrayList<ShareUpdateRequest> shareduid = new ArrayList<>();
            // All three flags come from the current editable value alone: editable 0 sends
            // shareable, downloadable and editable as 1, and any other value sends all three as 0.
            updateRequest.setShareable(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getEditable() == 0 ? 1L : 0L);
            updateRequest.setDownloadable(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getEditable() == 0 ? 1L : 0L);
            updateRequest.setUserId(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getId());
            updateRequest.setEditable(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getEditable() == 0 ? 1L : 0L);
            shareduid.add(updateRequest);
            // params is changed in place, so the caller's map keeps the issigned and shareduid
            // entries.
            params.put("issigned", "0");
            params.put("shareduid", new Gson().toJson(shareduid));
            ApiClient
                    .getService()
                    .shareFile(params, owner.outer.activity.accessToken)
                    .enqueue(new ShareSignedCallback(owner, sheet, layout, items, position));
        } catch (Exception e) {
            // Any exception while building or queuing the request is only printed; no request is
            // sent and both dialogs are already closed.
            e.printStackTrace();
        }
    }
}
