package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.permission.PermissionCallback;

public class ReloadTask extends PermissionCallback {

	public final SharedByMeSubFolderActivity activity;

	public ReloadTask(SharedByMeSubFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted() {
		activity.launchCamera();
	}
}
