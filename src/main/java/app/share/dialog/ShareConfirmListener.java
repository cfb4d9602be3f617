package app.share.dialog;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

/**
 * Click listener for confirming the removal of a shared user's access.
 * 
 * It sends a revoke request for the user to the server and handles the
 * response with a SharedFolderCallback.
 */
public final class ShareConfirmListener implements DialogInterface.OnClickListener {
    /**
     * SharedFolderCallback receives the same dialog, items and index, so they must still describe
     * this user when the reply arrives.
     */
    public final SharedByMeFragment parent;
    public final BottomSheetDialog dialog;
    public final List items;
    public final int index;
    public final HashMap params;

    /**
     * Constructs a new ShareConfirmListener.
     *
     * @param parent The SharedByMeFragment that manages the shared files UI
     * @param dialog The BottomSheetDialog to dismiss on confirmation
     * @param items List containing information about shared sources and users
     * @param index Index of the specific user whose access is being removed
     * @param params API request parameters containing share information
     */
    public ShareConfirmListener(SharedByMeFragment parent,
                         BottomSheetDialog dialog,
                         List items, int index, HashMap params){
        this.parent = parent;
        this.dialog = dialog;
        this.items = items;
        this.index = index;
        this.params = params;
    }

    /**
     * Handles click events on the confirmation button.
     *
     * This method:
     * 1. Dismisses both the bottom sheet dialog and the clicked dialog
     * 2. Creates a ShareUpdateRequest with the current permissions for the user
     * 3. Serializes this request to JSON and adds it to the API parameters
     * 4. Makes an API call to update the sharing permissions
     * 5. Handles the API response with a SharedFolderCallback
     *
     * @param dialogInterface The dialog interface to dismiss
     * @param which The button that was clicked
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismiss both the bottom sheet dialog and the clicked dialog
        this.dialog.dismiss();
        // Both the sheet and the confirmation dialog close before the request, so the screen does
        // not wait on the network.
        dialogInterface.dismiss();

        // Any exception while building or sending ends the click with no request sent and nothing
        // shown.
        try {
            // Create update request with current user permissions
            final ArrayList<ShareUpdateRequest> list = new ArrayList<>();
            // Only shareable, downloadable and the user id are copied from the existing entry;
            // revoke is set true.
            final ShareUpdateRequest shareUpdateRequest = new ShareUpdateRequest();
            
            // Use existing permissions but set revoke to true
            shareUpdateRequest.setShareable((long) ((ShareResponse) this.items.get(0)).getData().getUserDetails().get(index).getShareable());
            // items.get(0) must be a ShareResponse whose shared users list holds index. The values
            // are widened to long.
            shareUpdateRequest.setDownloadable((long) ((ShareResponse) this.items.get(0)).getData().getUserDetails().get(index).getDownloadable());
            shareUpdateRequest.setUserId(((ShareResponse) this.items.get(0)).getData().getUserDetails().get(index).getId());
            shareUpdateRequest.setRevoke(Boolean.TRUE);
            list.add(shareUpdateRequest);
            
            // Convert request to JSON and add to parameters
            final Gson gson = new Gson();
            // The result is a JSON array holding one request object for this user.
            final String sharedUidJson = gson.toJson(list);
            // params is the caller's map, so these two keys are overwritten on every confirm.
            this.params.put("shareduid", sharedUidJson);
            this.params.put("issigned", "0");
            
            // Make API call to update share permissions
            ApiClient.getApiService().shareFile(params, this.parent.authToken).enqueue(new SharedFolderCallback(parent, this.dialog, items, index));
        } catch (Exception ignored) {}
    }
}
