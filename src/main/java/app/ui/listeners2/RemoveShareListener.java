/*
 * Confirm handler for removing one user from a share in the BSign share details. It closes both
 * the bottom sheet and the confirm dialog. It then builds a revoke request for that user and sends
 * it with shareFile. BSignRevokeShareCallback receives the list and position to act on the reply.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

public final class RemoveShareListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment;
    public final BottomSheetDialog dialog;
    /**
     * Only the first element is read. Its user details hold the person being removed.
     */
    public final List items;
    /**
     * Indexes the user details of items.get(0), not the items list. For example, 2 selects the
     * third user.
     */
    public final int position;
    public final RelativeLayout layout;

    public RemoveShareListener(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment, BottomSheetDialog dialog, List<ShareResponse> items, int position, RelativeLayout layout) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both dialogs close before the request is built, so neither stays open while it runs.
        dialog.dismiss();
        dialogInterface.dismiss();

        try {
            ArrayList list = new ArrayList();

            ShareUpdateRequest share = new ShareUpdateRequest();
            // The user's shareable and downloadable values are copied unchanged. Only the revoke
            // flag marks this request as a removal.
            share.setShareable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getShareable());
            share.setDownloadable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable());
            share.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
            share.setRevoke(true);

            list.add(share);
            HashMap<String, String> map = new HashMap<>();
            // Gson serializes the one-element list, so "shareduid" holds a JSON array containing a
            // single request object.
            map.put("shareduid", (new Gson()).toJson(list));
            map.put("shareid", ((ShareResponse) items.get(0)).getData().getShareId());
            map.put("sharetype", "remove");

            // The access token comes from the outer dashboard fragment.
            ApiClient.getService().shareFile(map , fragment.outer.fragment.accessToken).enqueue(new BSignRevokeShareCallback(fragment, dialog, layout, items, position));
        } catch (Exception exception) {
        }
    }
}
