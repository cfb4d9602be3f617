/*
 * Confirm handler that flips one user's shareable right on the sub-folder screen. It closes the
 * sheet and the dialog. It builds a single ShareUpdateRequest from that user's current flags and
 * sends it with a copy of the parameters through the share service. ShareStatusCallback handles
 * the reply.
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

public final class ShareableToggleConfirmListener implements DialogInterface.OnClickListener {
    public final SharedByMeSubFolderActivity holder;
    public final BottomSheetDialog sheet;
    public final List<ShareResponse> items;
    public final int position;
    public final HashMap<String, String> params;
    public final RelativeLayout layout;

    public ShareableToggleConfirmListener(SharedByMeSubFolderActivity holder, BottomSheetDialog sheet, List<ShareResponse> items,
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
            // Shareable 0 becomes 1 and any other value becomes 0; downloadable and the user id
            // are sent unchanged.
            request.setShareable((items.get(0).getData().getUserDetails().get(position).getShareable() == 0L) ? 1L : 0L);
            request.setDownloadable((long) items.get(0).getData().getUserDetails().get(position).getDownloadable());
            request.setUserId(items.get(0).getData().getUserDetails().get(position).getId());
            // Editable is set to 0 when the user is shareable 1 or editable 0; a user whose
            // shareable is not 1 and editable is not 0, such as shareable 0 with editable 1, gets
            // no editable value set in the request.
            if (items.get(0).getData().getUserDetails().get(position).getShareable() == 1L) {
                request.setEditable(0L);
            } else if (items.get(0).getData().getUserDetails().get(position).getEditable() == 0L) {
                request.setEditable(0L);
            }
            rList.add(request);
            Gson gson = new Gson();
            String json = gson.toJson(rList);
            // A copy of params is filled, so the caller's map keeps only its original keys.
            HashMap<String, String> paramsz = new HashMap<>(params);
            paramsz.put("shareduid", json);
            paramsz.put("issigned", "0");
            Call<ResponseBody> call = ApiClient.getShareService().shareFile(paramsz, holder.accessToken);
            call.enqueue(new ShareStatusCallback(holder, sheet, layout, items, position));
        } catch (Exception ignored) {
        }
    }
}
