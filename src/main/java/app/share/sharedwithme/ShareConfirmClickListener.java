/*
 * Confirms a download-access change for one shared user. Both dialogs are closed, then a
 * ShareUpdateRequest is built from that user's entry and serialized with Gson as a one-element
 * list under shareduid. The request is sent through the share API with the fragment's access
 * token. ShareResultLayoutCallback receives the result along with the same dialog, layout, items
 * and position.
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

/**
 * Toggles download access for one shared user and sends the update. Current share access is resent
 * unchanged.
 */
public final class ShareConfirmClickListener implements DialogInterface.OnClickListener {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;
  public final BottomSheetDialog dialog;
  public final List items;
  public final int position;
  public final HashMap params;
  public final RelativeLayout layout;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Both the bottom sheet and the confirmation dialog close before the request is built, so
    // neither stays open if the request fails.
    dialog.dismiss();
    dialogInterface.dismiss();
    // An empty items list, a first item that is not a ShareResponse, or a bad position throws
    // before enqueue. The exception is printed and nothing is sent.
    try {
      ArrayList list = new ArrayList<>();
      ShareUpdateRequest request = new ShareUpdateRequest();
      request.setShareable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getShareable());
      // Flip download access; turning it off also clears full access
      request.setDownloadable(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable() == 0 ? 1L : 0L);
      request.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
      // Example: downloadable 0 with editable 1 sends downloadable 1 and leaves editable unset.
      // Downloadable 1 sends downloadable 0 and editable 0.
      if (((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable() == 1
          || ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getEditable() == 0) {
        request.setEditable(0L);
      }
      list.add(request);
      // params is the caller's map and is changed in place, and issigned is set to "0" on every
      // send.
      params.put("shareduid", new Gson().toJson(list));
      params.put("issigned", "0");
      ApiClient.getService().shareFile(params, parent.owner.fragment.accessToken).enqueue(new ShareResultLayoutCallback(parent, dialog, layout, items, position));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ShareConfirmClickListener(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, List items, int position, HashMap params, RelativeLayout layout) {
    this.parent = parent;
    this.dialog = dialog;
    this.items = items;
    this.position = position;
    this.params = params;
    this.layout = layout;
  }
}
