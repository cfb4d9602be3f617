/*
 * Turns a click on the camera permission dialog into a runtime request for the camera permission.
 * It marks the activity as waiting to launch the camera, asks PermissionRequester for the
 * permission, and then closes the dialog.
 */
package app.share.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.permission.PermissionRequester;

/**
 * Handles camera permission dialog click.
 */
public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final SharedActivity activity;

    public CameraPermissionClickListener(SharedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is set before the request, so it is already true when the grant callback runs.
        activity.pendingCameraLaunch = true;
        // A grant hands control to LaunchCameraAction, which opens the camera.
        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new LaunchCameraAction(activity));
        dialog.dismiss();
    }
}
