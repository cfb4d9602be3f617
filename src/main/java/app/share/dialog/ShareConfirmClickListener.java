/*
 * Confirm button of an access prompt in the sub-folder screen that sends one ShareUpdateRequest
 * reversing the selected user's download permission. The user row comes from the first element of
 * items, read as a ShareResponse, at position. The request goes out through shareFile with the
 * activity's access token, and its reply goes to ShareMessageCallback.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

public final class ShareConfirmClickListener implements DialogInterface.OnClickListener {
    public final SharedByMeSubFolderActivity holder;
    public final BottomSheetDialog dialog;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout layout;

    public ShareConfirmClickListener(SharedByMeSubFolderActivity holder, BottomSheetDialog dialog,
                                     List items, int position, HashMap params,
                                     RelativeLayout layout) {
        this.holder = holder;
        this.dialog = dialog;
        this.items = items;
        this.position = position;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedByMeSubFolderActivity h = holder;
        BottomSheetDialog d = dialog;
        List it = items;
        int pos = position;
        HashMap p = params;
        RelativeLayout lay = layout;

        // Both the bottom sheet and the alert close before any request is built, so they close
        // even if building fails.
        d.dismiss();
        dialogInterface.dismiss();
        // Any exception inside, such as a position outside the user list, is dropped, leaving no
        // request and no message.
        try {
            List<ShareUpdateRequest> lists = new ArrayList<>();
            ShareUpdateRequest request = new ShareUpdateRequest();
            // Shareable is copied unchanged from the current row.
            request.setShareable((long) ((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getShareable());
            // Flip the download flag of the selected user
            request.setDownloadable(((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getDownloadable() == 0 ? 1L : 0L);
            request.setUserId(((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getId());
            // Editable is forced to 0 when download is being switched off (current 1) or editing
            // is already 0; for downloadable 0 and editable 1 the field is not set at all.
            if (((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getDownloadable() == 1 ||
                    ((ShareResponse) it.get(0)).getData().getUserDetails().get(pos).getEditable() == 0) {
                request.setEditable(0L);
            }
            lists.add(request);
            // The body sent is a copy of the caller's params plus "shareduid": a JSON array with
            // the one request.
            HashMap<String, String> maps = new HashMap<>(p);
            maps.put("shareduid", new Gson().toJson(lists));
            // issigned is always "0" here.
            maps.put("issigned", "0");
            ApiClient.getService().shareFile(maps, h.accessToken)
                    .enqueue(new ShareMessageCallback(h, d, lay, it, pos));
        } catch (Exception ignored) {
        }
    }
}
