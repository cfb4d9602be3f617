/*
 * Confirm handler that toggles one user's edit right on the sub-folder screen. It closes the sheet
 * and the dialog. It builds a single ShareUpdateRequest from that user's current editable value
 * and sends it through the share service. ShareCompleteCallback handles the reply.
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
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ShareSignedConfirmListener implements DialogInterface.OnClickListener {
    public final SharedByMeSubFolderActivity holder;
    public final BottomSheetDialog sheet;
    public final List<ShareResponse> items;
    public final int position;
    public final HashMap<String, String> params;
    public final RelativeLayout layout;

    public ShareSignedConfirmListener(SharedByMeSubFolderActivity holder, BottomSheetDialog sheet, List<ShareResponse> items,
                                      int position, HashMap<String, String> params, RelativeLayout layout) {
        this.holder = holder;
        this.sheet = sheet;
        this.items = items;
        this.position = position;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sheet.dismiss();
        dialog.dismiss();
        try {
            List<ShareUpdateRequest> rList = new ArrayList<>();
            ShareUpdateRequest request = new ShareUpdateRequest();
            // Example: a user with editable 0 gets shareable, downloadable and editable all set to
            // 1; any other editable value, such as 1, sends all three as 0, so granting edit also
            // grants the other two rights.
            if (items.get(0).getData().getUserDetails().get(position).getEditable() == 0L) {
                request.setShareable(1L);
                request.setDownloadable(1L);
            } else {
                request.setShareable(0L);
                request.setDownloadable(0L);
            }
            request.setUserId(items.get(0).getData().getUserDetails().get(position).getId());
            if (items.get(0).getData().getUserDetails().get(position).getEditable() == 0L) {
                request.setEditable(1L);
            } else {
                request.setEditable(0L);
            }
            rList.add(request);
            Gson gson = new Gson();
            String json = gson.toJson(rList);
            // paramsz is the same map object as params, so shareduid and issigned are written into
            // the caller's map and stay there after the call.
            HashMap<String, String> paramsz = params;
            paramsz.put("shareduid", json);
            params.put("issigned", "0");
            Call<ResponseBody> call = ApiClient.getShareService().shareFile(params, holder.accessToken);
            call.enqueue(new ShareCompleteCallback(holder, sheet, layout, items, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
