/*
 * Confirms a full-access change for one shared user. After both dialogs close, a
 * ShareUpdateRequest is built from that user's current editable flag and wrapped in a JSON list
 * under shareduid, with issigned set to "0". The request is sent with the fragment's access token.
 * On success, ShareResponseCallback shows a snackbar and posts SentListRunnable.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;
  public final BottomSheetDialog dialog;
  public final List items;
  public final int position;
  public final HashMap params;
  public final RelativeLayout layout;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialog.dismiss();
    dialogInterface.dismiss();
    try {
      ArrayList list = new ArrayList<>();
      ShareUpdateRequest request = new ShareUpdateRequest();
      // Full access switches all flags on or off together
      request.setEditable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getEditable() == 0 ? 1L : 0L);
      request.setDownloadable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getEditable() == 0 ? 1L : 0L);
      // The user id comes from the same entry, so position must index the shared-user list of the
      // first ShareResponse in items.
      request.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
      // All three flags follow the current editable value. With editable 0, the request
      // sends 1/1/1; with any other value, it sends 0/0/0. The current share and download values
      // are not read.
      request.setShareable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getEditable() != 0 ? 0L : 1L);
      list.add(request);
      params.put("shareduid", new Gson().toJson(list));
      params.put("issigned", "0");
      // An out-of-range position or a first item that is not a ShareResponse throws before this
      // call. The catch prints it, and no request is sent.
      ApiClient.getService().shareFile(params, parent.owner.fragment.accessToken).enqueue(new ShareResponseCallback(parent, dialog, layout, items, position));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ShareDialogClickListener(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, List items, int position, HashMap params, RelativeLayout layout) {
    this.parent = parent;
    this.dialog = dialog;
    this.items = items;
    this.position = position;
    this.params = params;
    this.layout = layout;
  }
}
