/*
 * Runnable that calls loadData(true) on the held sub-folder activity each time it runs, so a
 * reload can be posted for later.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class SubFolderRefreshRunnable implements Runnable {

	public final SharedByMeSubFolderActivity activity;

	public SubFolderRefreshRunnable(SharedByMeSubFolderActivity activity){
		this.activity=activity;
	}

	@Override
	public final void run() {
		activity.loadData(true);
	}
}
