/*
 * Confirms a change to one recipient's sharing permission on a shared item. It dismisses both the
 * bottom sheet and the confirming dialog, then builds one ShareUpdateRequest from the user at
 * fileIndex in the first ShareResponse of fileList. The request is serialized with Gson into the
 * caller's params map, and shareFile is called with the result passed to MoveToastCallback.
 */
package app.share.dialog;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConfirmShareClickListener implements DialogInterface.OnClickListener {
	public final SharedByMeFragment parentContext;
	public final BottomSheetDialog dialog;
	public final List fileList;
	public final int fileIndex;
	public final HashMap params;
	public final RelativeLayout layout;

	public ConfirmShareClickListener(SharedByMeFragment parentContext, BottomSheetDialog dialog, List fileList, int fileIndex, HashMap params, RelativeLayout layout) {
		this.parentContext = parentContext;
		this.dialog = dialog;
		this.fileList = fileList;
		this.fileIndex = fileIndex;
		this.params = params;
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismiss();
		dialogInterface.dismiss();

		try {
			List<ShareUpdateRequest> shareUpdateRequests = new ArrayList<>();
			ShareUpdateRequest request = new ShareUpdateRequest();
			// Flips the shareable flag. A current 0 becomes 1, and any other value becomes 0.
			request.setShareable(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getShareable() == 0 ? 1L : 0L);
			request.setDownloadable((long) ((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getDownloadable());
			request.setUserId(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getId());
			// Editable is forced to 0 only if the user was shareable or was already not editable.
			// Otherwise it is left unset. For example, shareable 1 and editable 1 gives shareable
			// 0 and editable 0. Shareable 0 and editable 1 gives shareable 1 with editable unset.
			if (((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getShareable() == 1 || ((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getEditable() == 0) {
				request.setEditable(0L);
			}
			shareUpdateRequests.add(request);
			// Writes into the caller's own map, so these keys stay in it after the call.
			params.put("shareduid", new Gson().toJson(shareUpdateRequests));
			params.put("issigned", "0");
			ApiClient.getApiService().shareFile(params, parentContext.authToken).enqueue(new MoveToastCallback(parentContext, dialog, layout, fileList, fileIndex));
		} catch (Exception e) {
		}
	}
}
