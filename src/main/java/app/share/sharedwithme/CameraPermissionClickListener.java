/*
 * Dialog button handler that records a pending camera request on the sub-folder activity, requests
 * the camera permission with a PermissionGrantedCallback and then dismisses the dialog.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.permission.PermissionRequester;

public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final SharedWithMeSubFolderActivity activity;

    public CameraPermissionClickListener(SharedWithMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before the request is made, so the flag is already true by the time any result of
        // the request is handled.
        activity.pendingCameraPermission = true;
        PermissionRequester.request(activity, "android.permission.CAMERA", null,
                new PermissionGrantedCallback(activity));
        dialog.dismiss();
    }
}
