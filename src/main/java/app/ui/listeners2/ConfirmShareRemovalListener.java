/*
 * Confirmation handler that changes one shared user's sharing permission. It closes both the
 * bottom sheet and the dialog, then builds a single update request for the user at position in the
 * first ShareResponse of shares. It sends that request to the share API with the fragment's access
 * token, and ConfirmShareRemovalCallback gets the result. The request flips the shareable flag,
 * keeps the downloadable value and never revokes. Any exception while building or sending shows a
 * generic error snackbar.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConfirmShareRemovalListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler adapterHolder;
    public final BottomSheetDialog sheet;
    /**
     * Raw list whose first element must be a ShareResponse; only index 0 is read.
     */
    public final List shares;
    /**
     * Index into that response's user details list that picks the user being changed.
     */
    public final int position;
    public final RelativeLayout layout;

    public ConfirmShareRemovalListener(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler adapterHolder, BottomSheetDialog sheet, List shares, int position, RelativeLayout layout) {
        this.adapterHolder = adapterHolder;
        this.sheet = sheet;
        this.shares = shares;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both windows close before the request is built, so they are already gone if building
        // throws, and the snackbar is the only feedback.
        sheet.dismiss();
        dialog.dismiss();

        try {

            List<ShareUpdateRequest> requestList = new ArrayList<>();
            ShareUpdateRequest updateRequest;
            updateRequest = new ShareUpdateRequest();
            // toggles the shareable flag of the selected user
            updateRequest.setShareable(((ShareResponse)shares.get(0)).getData().getUserDetails().get(position).getShareable() == 0 ? 1L : 0L);
            // Downloadable is copied as it is, so only the shareable flag differs from the user's
            // current state.
            updateRequest.setDownloadable((long) ((ShareResponse)shares.get(0)).getData().getUserDetails().get(position).getDownloadable());
            updateRequest.setUserId(((ShareResponse)shares.get(0)).getData().getUserDetails().get(position).getId());
            updateRequest.setRevoke(false);
            requestList.add(updateRequest);
            new Gson().toJson(requestList);
            HashMap<String, String> query = new HashMap<>();
            // The one-element update list is sent as a JSON array string under shareduid.
            query.put("shareduid", new Gson().toJson(requestList));
            query.put("shareid", ((ShareResponse)shares.get(0)).getData().getShareId());
            query.put("sharetype", "remove");
            // The result goes to ConfirmShareRemovalCallback, which gets the same position and shares.
            ApiClient.getApiService().shareFile(query, adapterHolder.outer.fragment.accessToken).enqueue(
                    new ConfirmShareRemovalCallback(adapterHolder, sheet, layout, shares, position));
        } catch (Exception e) {

            // Runs for any exception thrown in the try block, such as an out-of-range position.
            // The 5000 ms snackbar is anchored above the upload button.
            adapterHolder.outer.fragment.sessionHelper.showSnackbarAboveView(
                    adapterHolder.outer.fragment.container,
                    ApiClient.getStrings(adapterHolder.outer.fragment.sessionHelper).getSomethingWentWrongHint(),
                    5000, adapterHolder.outer.fragment.uploadFab);
        }
    }
}
