/*
 * Handles the link option in the share sheet. It closes the sheet and finishes the activity,
 * returning RESULT_OK with an intent that carries the item id, a "link" share type, "file" or
 * "folder", and the version ids. The caller that started this activity decides what to do with
 * them.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LinkShareClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final TextView shareView;
	public final BottomSheetDialog dialog;
	public final String fileId;
	public final boolean isFile;
	public final String versionIds;

	public LinkShareClickListener(SharedByMeSubFolderActivity activity, TextView shareView, BottomSheetDialog dialog, String fileId, boolean isFile, String versionIds) {
		this.activity = activity;
		this.shareView = shareView;
		this.dialog = dialog;
		this.fileId = fileId;
		this.isFile = isFile;
		this.versionIds = versionIds;
	}

	@Override
	public final void onClick(View view) {
		activity.prefs.disableClickTemporarily(view); // Debounce Click

		activity.prefs.bounceViewStrong(shareView);
		dialog.dismiss();
		Intent homeIntent = new Intent();
		homeIntent.putExtra("id", fileId);
		homeIntent.putExtra("shareType", "link");
		// The type extra is "file" only when isFile is true. Every other case is reported as
		// "folder".
		homeIntent.putExtra("type", isFile ? "file" : "folder");
		homeIntent.putExtra("sharedByMeVersionFileIds", versionIds);
		// The result must be set before finish() so the starting activity receives it through its
		// result callback.
		activity.setResult(Activity.RESULT_OK, homeIntent);
		activity.finish();
		// Called right after finish() so the exit uses the slide-to-right animation instead of the
		// default transition.
		activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}
}
