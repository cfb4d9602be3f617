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
	public final void onApply(String sortQuery, String filterType) {

		// An empty sortQuery keeps the stored filter but still reloads. A null sortQuery throws
		// here.
		if (!sortQuery.equalsIgnoreCase("")) {
			AppState.sortQuery = sortQuery;
			AppState.filterType = filterType;
		}

		// The selection list is rebuilt before the reload.
		activity.rebuildSelectionList();
		activity.loadData(true);
	}
}
