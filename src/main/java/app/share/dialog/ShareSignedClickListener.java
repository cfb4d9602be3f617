/*
 * Confirm button for the download prompt of SharedFileMenuListener. It builds one
 * ShareUpdateRequest reversing the chosen user's download flag, the same way
 * ShareConfirmClickListener does but from SharedByMeFragment, and sends it through shareFile with
 * the fragment's authToken, handing the reply to ShareToastCallback.
 */
package app.share.dialog;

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

public final class ShareSignedClickListener implements DialogInterface.OnClickListener {
    public final SharedByMeFragment holder;
    public final BottomSheetDialog dialog;
    public final List items;
    public final int position;
    public final HashMap params;
    public final RelativeLayout layout;

    public ShareSignedClickListener(SharedByMeFragment holder, BottomSheetDialog dialog,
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
        SharedByMeFragment h = holder;
        BottomSheetDialog d = dialog;
        List it = items;
        int pos = position;
        HashMap p = params;
        RelativeLayout lay = layout;

        // Both dialogs close before the request is built.
        d.dismiss();
        dialogInterface.dismiss();
        try {
            List<ShareUpdateRequest> lists = new ArrayList<>();
            ShareUpdateRequest request = new ShareUpdateRequest();
            request.setShareable((long) ((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getShareable());
            // Flip the download flag of the selected user
            request.setDownloadable(((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getDownloadable() == 0 ? 1L : 0L);
            request.setUserId(((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getId());
            // For a current downloadable of 1 the request carries downloadable 0 and editable 0;
            // for downloadable 0 with editable 1 it carries downloadable 1 and no editable value.
            if (((ShareResponse) it.get(0))
                    .getData().getUserDetails().get(pos).getDownloadable() == 1 ||
                    ((ShareResponse) it.get(0)).getData().getUserDetails().get(pos).getEditable() == 0) {
                request.setEditable(0L);
            }
            lists.add(request);
            // These keys go into the caller's params map itself, so after this click that map also
            // holds shareduid and issigned.
            p.put("shareduid", new Gson().toJson(lists));
            p.put("issigned", "0");
            ApiClient.getService().shareFile(p, h.authToken)
                    .enqueue(new ShareToastCallback(h, d, lay, it, pos));
        } catch (Exception error) {
            // An exception, such as a position outside the user list, is only printed, and if it
            // comes before enqueue no request is sent.
            error.printStackTrace();
        }
    }
}
