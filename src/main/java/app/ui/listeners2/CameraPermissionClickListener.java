/*
 * Dialog button handler that flags a pending camera intent on the fragment, requests the camera
 * permission through a HomeCameraPermissionAction bound to that fragment, and then dismisses the
 * dialog.
 */
package app.ui.listeners2;

import android.Manifest;
import android.content.DialogInterface;

import app.permission.PermissionRequester;

public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment fragment;

    public CameraPermissionClickListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is set before the request starts, so it is already true when the permission
        // action is handed over.
        fragment.pendingCameraIntent = true;

        PermissionRequester.request(
                fragment.getActivity(),
                Manifest.permission.CAMERA,
                null,
                new HomeCameraPermissionAction(fragment)
        );

        dialog.dismiss();
    }
}
