/*
 * Permission callback that calls launchCamera on the sub-folder activity given at construction
 * once the permission is granted.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.permission.PermissionCallback;

public class LaunchCameraTask extends PermissionCallback {

	public final SharedByMeSubFolderActivity activity;

	public LaunchCameraTask(SharedByMeSubFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted() {
		activity.launchCamera();
	}
}
