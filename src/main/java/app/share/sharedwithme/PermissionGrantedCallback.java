/*
 * Permission callback holding the sub-folder activity; when the permission is granted it opens the
 * camera there, as CameraPermissionClickListener requests.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.permission.PermissionCallback;

public class PermissionGrantedCallback extends PermissionCallback {
    public final SharedWithMeSubFolderActivity activity;

    public PermissionGrantedCallback(SharedWithMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.launchCamera();
    }
}
