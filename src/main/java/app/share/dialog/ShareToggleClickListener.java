/*
 * Toggles one recipient's edit permission on a shared item after confirmation. It dismisses both
 * dialogs and builds a single ShareUpdateRequest from the user at fileIndex in the first
 * ShareResponse. The request sets shareable, downloadable and editable together, serializes it
 * into the caller's params map, and calls shareFile with DeleteCallback handling the response.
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

public final class ShareToggleClickListener implements DialogInterface.OnClickListener {
	public final SharedByMeFragment parentContext;
	public final BottomSheetDialog dialog;
	public final List fileList;
	public final int fileIndex;
	public final HashMap params;
	public final RelativeLayout layout;

	public ShareToggleClickListener(SharedByMeFragment parentContext, BottomSheetDialog dialog, List fileList, int fileIndex, HashMap params, RelativeLayout layout) {
		this.parentContext = parentContext;
		this.dialog = dialog;
		this.fileList = fileList;
		this.fileIndex = fileIndex;
		this.params = params;
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		dialog.dismiss();
		dialogInterface.dismiss();
		try {
			List<ShareUpdateRequest> shareUpdateRequests = new ArrayList<>();
			ShareUpdateRequest request = new ShareUpdateRequest();
			// All three flags are set to the same value, taken from the current editable flag.
			// Editable 0 sets all three to 1, and any other value sets all three to 0.
			request.setShareable(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getEditable() == 0 ? 1L : 0L);
			request.setDownloadable(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getEditable() == 0 ? 1L : 0L);
			request.setUserId(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getId());
			request.setEditable(((ShareResponse) fileList.get(0)).getData().getUserDetails().get(fileIndex).getEditable() == 0 ? 1L : 0L);
			shareUpdateRequests.add(request);
			// Changes the caller's map in place, so these keys stay in it after this call.
			params.put("shareduid", new Gson().toJson(shareUpdateRequests));
			params.put("issigned", "0");
			ApiClient.getApiService().shareFile(params, parentContext.authToken).enqueue(new DeleteCallback(parentContext, dialog, layout, fileList, fileIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
