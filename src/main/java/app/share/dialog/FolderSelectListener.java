package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.files.dialog.SortFilterDialog;
import app.helpers2.AppState;

public final class FolderSelectListener implements SortFilterDialog.SortListener {
	public final SharedByMeSubFolderActivity activity;

	public FolderSelectListener(SharedByMeSubFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onApply(String userName, String email) {

		// An empty userName keeps the stored filter but still reloads. A null userName throws
		// here.
		if (!userName.equalsIgnoreCase("")) {
			AppState.userName = userName;
			AppState.email = email;
		}

		// The selection list is rebuilt before the reload.
		activity.rebuildSelectionList();
		activity.loadData(true);
	}
}
