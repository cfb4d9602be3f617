/*
 * Sends a revoke request for one shared user from a confirmation dialog. After both dialogs close,
 * the user's current editable flag, downloadable flag and id are copied from the first
 * ShareResponse in items into a ShareUpdateRequest, which is marked as a revoke. The one-element
 * JSON list is stored under shareduid in the caller's params, and the share call is enqueued with
 * the fragment's access token.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareSignedTrueClickListener implements DialogInterface.OnClickListener {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;
  public final BottomSheetDialog dialog;
  public final List items;
  public final int position;
  public final HashMap params;

  @Override 
  public final void onClick(DialogInterface dialogInterface, int which) {
    // dialog is the bottom sheet and dialogInterface is the confirmation. Both close before the
    // request is built, whether or not it is later sent.
    dialog.dismiss();
    dialogInterface.dismiss();
    try {
      ArrayList list = new ArrayList<>();
      ShareUpdateRequest request = new ShareUpdateRequest();
      // The flags are copied unchanged. For example, editable 1 and downloadable 0 are sent as 1
      // and 0, alongside revoke true.
      request.setEditable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getEditable());
      request.setDownloadable((long) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getDownloadable());
      request.setUserId(((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getId());
      // The request carries revoke = true while the issigned parameter stays "0". Full access is
      // not set.
      request.setRevoke(Boolean.TRUE);
      list.add(request);
      params.put("shareduid", new Gson().toJson(list));
      params.put("issigned", "0");
      // ShareResultCallback handles the result. An exception while building the request is
      // dropped and no request is sent.
      ApiClient.getService().shareFile(params, parent.owner.fragment.accessToken).enqueue(new ShareResultCallback(parent, dialog, items, position));
    } catch (Exception e) {}
  }

  public ShareSignedTrueClickListener(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, List items, int position, HashMap params) {
    this.parent = parent;
    this.dialog = dialog;
    this.items = items;
    this.position = position;
    this.params = params;
  }
}
