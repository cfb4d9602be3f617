/*
 * Starts image capture on the folder fragment once the requested permission is granted; other
 * outcomes keep PermissionCallback's own handling.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class MyFolderCameraPermissionAction extends PermissionCallback {
    public final MyFolderFragment fragment;

    public MyFolderCameraPermissionAction(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Runs only when the permission is granted.
        fragment.captureImage();
    }
}
