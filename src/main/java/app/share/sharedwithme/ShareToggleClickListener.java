/*
 * Confirm-button handler that flips the share permission of one user on a shared item. It closes
 * the details sheet and the dialog, then builds a one-element ShareUpdateRequest list from the
 * user at position in the first share response. It sends the list with the caller's form params.
 * ShareResponseCallback2 receives the reply together with the sheet's parent layout.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

public final class ShareToggleClickListener implements DialogInterface.OnClickListener {
    public final ShareConfirmContext parent;
    public final BottomSheetDialog dialog;
    public final List fileList;
    public final int position;
    public final HashMap requestParams;
    public final RelativeLayout layout;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareConfirmContext listener = this.parent;
        BottomSheetDialog sheet = this.dialog;
        List responses = this.fileList;
        int index = this.position;
        HashMap params = this.requestParams;
        RelativeLayout parentLayout = this.layout;

        // Both dialogs close before the request is built, so they are gone even if building it
        // throws.
        sheet.dismiss();
        dialogInterface.dismiss();

        try {
            ArrayList requests = new ArrayList();
            ShareUpdateRequest sharedByMeRequest = new ShareUpdateRequest();
            requests.add(sharedByMeRequest);

            // Shareable is flipped: a current 0 becomes 1, and any other value becomes 0.
            sharedByMeRequest.setShareable(((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getShareable() == 0 ? 1L : 0L);
            // Downloadable and user id are copied unchanged from the user entry.
            sharedByMeRequest.setDownloadable((long) ((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getDownloadable());
            sharedByMeRequest.setUserId(((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getId());

            // Editable is forced to 0 when sharing is being turned off (current shareable 1) or
            // the user already cannot edit; otherwise it is left unset. Example: shareable 1,
            // editable 1 sends shareable 0, editable 0; shareable 0, editable 1 sends shareable 1
            // with no editable value.
            if (((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getShareable() == 1 || ((SharedUser) ((ShareResponse) responses.get(0)).getData().getUserDetails().get(index)).getEditable() == 0) {
                sharedByMeRequest.setEditable(0L);
            }

            String json = (new Gson()).toJson(requests);
            // The JSON list goes under shareduid with issigned fixed at "0", written into the
            // caller's map.
            params.put("shareduid", json);
            params.put("issigned", "0");

            // The access token comes from the host reached through the context;
            // RestartSubFolderRunnable later uses this callback type to reach that same host.
            ApiClient.getService().shareFile(params, listener.owner.host.accessToken).enqueue(new ShareResponseCallback2(listener, sheet, parentLayout, responses, index));
        } catch (Exception ignored) {
            // failures while building the request are ignored
        }

    }

    public ShareToggleClickListener(ShareConfirmContext parent, BottomSheetDialog dialog, List fileList, int position, HashMap requestParams, RelativeLayout layout) {
        this.parent = parent;
        this.dialog = dialog;
        this.fileList = fileList;
        this.position = position;
        this.requestParams = requestParams;
        this.layout = layout;
    }
}
