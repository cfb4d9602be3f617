/*
 * Confirm handler for revoking one user's access from the sub-folder screen. It closes both the
 * bottom sheet and the dialog. It builds a single ShareUpdateRequest that keeps that user's
 * shareable and downloadable flags and sets revoke. It then sends the request as JSON through the
 * share service, and ShareRevokeCallback handles the reply with the same sheet, list and position.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ShareFolderConfirmListener implements DialogInterface.OnClickListener {
    public final SharedByMeSubFolderActivity holder;
    public final BottomSheetDialog sheet;
    public final List<ShareResponse> items;
    /**
     * Index into the user details of the first ShareResponse, not into items itself.
     */
    public final int position;
    /**
     * Base request parameters from the caller; onClick fills a copy, so the caller's map is left
     * unchanged.
     */
    public final HashMap<String, String> params;

    public ShareFolderConfirmListener(SharedByMeSubFolderActivity holder, BottomSheetDialog sheet,
                                      List<ShareResponse> items, int position, HashMap<String, String> params) {
        this.holder = holder;
        this.sheet = sheet;
        this.items = items;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the sheet and the dialog close before the request is built, so any failure inside
        // the try leaves nothing open on screen.
        sheet.dismiss();
        dialog.dismiss();
        try {
            List<ShareUpdateRequest> rList = new ArrayList<>();
            ShareUpdateRequest request = new ShareUpdateRequest();
            request.setShareable((long) items.get(0).getData().getUserDetails().get(position).getShareable());
            request.setDownloadable((long) items.get(0).getData().getUserDetails().get(position).getDownloadable());
            request.setUserId(items.get(0).getData().getUserDetails().get(position).getId());
            // Only the revoke flag is new; shareable and downloadable are sent back with their
            // current values.
            request.setRevoke(Boolean.TRUE);
            rList.add(request);
            Gson gson = new Gson();
            String json = gson.toJson(rList);
            HashMap<String, String> paramsz = new HashMap<>(params);
            // shareduid carries the JSON array with its single entry, and issigned is always sent
            // as 0 for this action.
            paramsz.put("shareduid", json);
            paramsz.put("issigned", "0");
            Call<ResponseBody> call = ApiClient.getShareService().shareFile(paramsz, holder.accessToken);
            // ShareRevokeCallback handles the response. Exceptions such as an empty items list or a bad
            // position are swallowed, with no request and no message.
            call.enqueue(new ShareRevokeCallback(holder, sheet, items, position));
        } catch (Exception ignored) {
        }
    }
}
