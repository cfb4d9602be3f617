package app.share.dialog;

import android.Manifest;
import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.permission.PermissionRequester;

/**
 * Positive button of the camera prompt. It requests the camera permission and hands
 * LaunchCameraTask to the requester.
 */
public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final SharedByMeSubFolderActivity activity;

    public CameraPermissionClickListener(SharedByMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedByMeSubFolderActivity a = activity;
        // The flag is set before the request, so it is already true by the time the requester runs
        // LaunchCameraTask.
        a.pendingCameraPermission = true;
        PermissionRequester.request(a, Manifest.permission.CAMERA, null,
                new LaunchCameraTask(a));
        dialog.dismiss();
    }
}
