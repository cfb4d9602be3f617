/*
 * Confirm button of a share-removal prompt: it closes both the bottom sheet and the prompt, then
 * posts one ShareUpdateRequest for the user at position in the first share response. The request
 * keeps that user's downloadable value, flips shareable and sets revoke to false. It is sent with
 * the share id and sharetype remove. Any exception while building the request is caught, and
 * nothing is sent.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RemoveShareClickListener
    implements DialogInterface.OnClickListener {
  /**
   * Despite its name, fragment is the item handler; the access token is reached through its outer
   * callback's fragment.
   */
  public RemoveShareClickListener(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment, BottomSheetDialog dialog, List folders, int position, RelativeLayout layout) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.folders = folders;
    this.position = position;
    this.layout = layout;
  }

  public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment;

  public final BottomSheetDialog dialog;

  public final List folders;

  public final int position;

  public final RelativeLayout layout;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialog.dismiss();
    dialogInterface.dismiss();
    try {
      ArrayList<ShareUpdateRequest> list = new ArrayList<>();
      ShareUpdateRequest request = new ShareUpdateRequest();
      // position indexes the user details list, so position 2 takes the third shared user. An
      // index out of range throws and ends in the catch below.
      request.setUserId(((ShareResponse) folders.get(0)).getData().getUserDetails().get(position).getId());
      // flips the current shareable value of the shared user
      request.setShareable(((ShareResponse) folders.get(0)).getData().getUserDetails().get(position).getShareable() == 0 ? 1L : 0L);
      request.setDownloadable((long) ((ShareResponse) folders.get(0)).getData().getUserDetails().get(position).getDownloadable());
      request.setRevoke(Boolean.FALSE);
      list.add(request);
      HashMap<String, String> map = new HashMap<>();
      // The users are sent as a JSON array string, even though the list holds a single request.
      map.put("shareduid", new Gson().toJson(list));
      map.put("shareid", ((ShareResponse) folders.get(0)).getData().getShareId());
      map.put("sharetype", "remove");
      ApiClient.getApiService().shareFile(map, fragment.outer.fragment.accessToken)
          .enqueue(new BSignRemoveShareCallback(fragment, dialog, layout, folders, position));
    } catch (Exception e) {}
  }
}
