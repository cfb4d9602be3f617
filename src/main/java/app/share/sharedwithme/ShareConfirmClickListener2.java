/*
 * Confirm-button handler that revokes one user's access to a shared item. It closes the details
 * sheet and the confirm dialog, then builds a one-element ShareUpdateRequest list for the user at
 * position in the first share response. The request keeps that user's shareable and downloadable
 * values and sets revoke. It is posted with the caller's form params, and ShareFolderCallback
 * handles the reply.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

public final class ShareConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final ShareConfirmContext parentHolder;
    public final BottomSheetDialog dialog;
    public final List fileList;
    public final int position;
    public final HashMap requestParams;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareConfirmContext listener = this.parentHolder;
        BottomSheetDialog sheet = this.dialog;
        List responses = this.fileList;
        int index = this.position;
        HashMap params = this.requestParams;

        // Both dialogs are closed before the request is built, so they are gone even if building
        // the request throws.
        sheet.dismiss();
        dialogInterface.dismiss();

        try {
            ArrayList requests = new ArrayList();
            ShareUpdateRequest sharedByMeRequest = new ShareUpdateRequest();
            requests.add(sharedByMeRequest);
            // The user's current shareable and downloadable values are copied unchanged as longs;
            // the revoke flag is the only change requested.
            sharedByMeRequest.setShareable((long) ((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getShareable());
            sharedByMeRequest.setDownloadable((long) ((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getDownloadable());

            sharedByMeRequest.setUserId(((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getId());

            sharedByMeRequest.setRevoke(true);
            String json = (new Gson()).toJson(requests);
            // The list goes as JSON under shareduid with issigned fixed at "0"; these entries are
            // written into the map passed in, so the caller's map is changed too.
            params.put("shareduid", json);
            params.put("issigned", "0");

            // The reply goes to ShareFolderCallback with the same context, sheet, wrapped
            // responses and user index.
            ApiClient.getService().shareFile(params, listener.owner.host.accessToken).enqueue(new ShareFolderCallback(listener, sheet, responses, index));

        } catch (Exception ignored) {
            // failures while building the request are ignored
        }

    }

    public ShareConfirmClickListener2(ShareConfirmContext parentHolder, BottomSheetDialog dialog, List fileList, int position, HashMap requestParams) {
        this.parentHolder = parentHolder;
        this.dialog = dialog;
        this.fileList = fileList;
        this.position = position;
        this.requestParams = requestParams;
    }
}
