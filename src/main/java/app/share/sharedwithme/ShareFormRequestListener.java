/*
 * Confirm handler that toggles a shared user's download permission. It dismisses the bottom sheet
 * and the clicked dialog first, then builds a single ShareUpdateRequest from the user at position
 * in the first ShareResponse of items. That request goes into params as a JSON list, and the
 * shareFile service call is sent with the owner activity's access token. A ShareFileCallback built
 * from the same sheet, layout, items and position handles the response.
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

public final class ShareFormRequestListener implements DialogInterface.OnClickListener {

    // fields
    public final ShareConfirmContext owner;
    public final BottomSheetDialog sheet;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout layout;

    // constructor
    public ShareFormRequestListener(ShareConfirmContext owner, BottomSheetDialog sheet, List items, int position, HashMap params, RelativeLayout layout)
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
            // Selected user with the toggled download permission, sent as a json list
            ShareUpdateRequest updateRequest = new ShareUpdateRequest();
            ArrayList<ShareUpdateRequest> shareduid = new ArrayList<>();
            // Shareable is copied unchanged from the user, widened to long.
            updateRequest.setShareable((long) ((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getShareable());
            // Downloadable is inverted: a stored 0 is sent as 1, and any other value is sent as 0,
            // so a user with downloadable 1 ends up with 0.
            updateRequest.setDownloadable(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getDownloadable() == 0 ? 1L : 0L);
            updateRequest.setUserId(((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getId());
            // editable is cleared when downloads were on or editing was already off
            if (((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getDownloadable() == 1 || ((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getEditable() == 0) {
                updateRequest.setEditable(0L);
            }
            shareduid.add(updateRequest);
            // params is changed in place, so the caller's map keeps the shareduid and issigned
            // entries after this click.
            params.put("shareduid", new Gson().toJson(shareduid));
            params.put("issigned", "0");

            // If anything before enqueue throws, no request goes out and nothing is shown, because
            // the catch below is empty and both dialogs are already closed.
            ApiClient
                    .getService()
                    .shareFile(params, owner.outer.activity.accessToken)
                    .enqueue(new ShareFileCallback(owner, sheet, layout, items, position));
        } catch (Exception ignored) {
        }
    }
}
