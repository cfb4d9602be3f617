/*
 * Permission callback that asks the MyFolderFragment to capture an image once the requested
 * permission is granted.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class CameraPermissionAction extends PermissionCallback {
    public final MyFolderFragment fragment;

    public CameraPermissionAction(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.captureImage();
    }
}
