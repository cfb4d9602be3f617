/*
 * Opens the next sharing screen for a single item chosen from the share sheet. It dismisses the
 * sheet and wraps fileId in a one-element JSON array. It adds version ids, the folder file count
 * and the sharing type to the given extras bundle, then starts the given intent with those extras.
 */
package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.helpers.TextHelpers;

import java.util.ArrayList;
import java.util.List;

public final class ShareIntentClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final TextView shareView;
	public final BottomSheetDialog dialog;
	public final boolean isMulti;
	public final String fileId;
	public final Bundle extras;
	public final String versionIds;
	public final int fileCount;
	public final Intent intent;

	public ShareIntentClickListener(SharedByMeSubFolderActivity activity, TextView shareView, BottomSheetDialog dialog, boolean isMulti, String fileId, Bundle extras, String versionIds, int fileCount, Intent intent) {
		this.activity = activity;
		this.shareView = shareView;
		this.dialog = dialog;
		this.isMulti = isMulti;
		this.fileId = fileId;
		this.extras = extras;
		this.versionIds = versionIds;
		this.fileCount = fileCount;
		this.intent = intent;
	}

	@Override
	public final void onClick(View view) {
		activity.prefs.disableClickTemporarily(view); // Debounce Click

		activity.prefs.bounceViewStrong(shareView);
		dialog.dismiss();
		List<String> myList = new ArrayList<>();
		myList.add(fileId);
		Gson gson = new Gson();
		// Produces a JSON array with one entry. For example, an id of abc becomes ["abc"].
		String myJsonArray = gson.toJson(myList);

		// When isMulti is true the ids go under sharingFileIdsList. Otherwise they go under
		// sharingFolderIdsList.
		if (isMulti) {
			extras.putString("sharingFileIdsList", myJsonArray);
		} else {
			extras.putString("sharingFolderIdsList", myJsonArray);
		}

		// Any non-empty versionIds adds the version list and drops sharingFileIdsList, so version
		// ids take the place of plain file ids. A folder id list, if present, is kept.
		if (!versionIds.equalsIgnoreCase("")) {
			List<String> versionIdList = TextHelpers.singletonArrayList(versionIds);
			extras.putString("sharingVersionFileIDsList", gson.toJson(versionIdList));
			extras.remove("sharingFileIdsList");
		}

		// The count is sent as a decimal string. isMulti is always written as false, whatever the
		// field holds.
		extras.putString("allFilesCountOfFolder", fileCount + "");
		extras.putString("fileSharingType", "SHARED_BY_ME");
		extras.putBoolean("isMulti", false);
		// The extras bundle passed in is changed in place, so the keys added here stay in it.
		intent.putExtras(extras);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
	}
}
