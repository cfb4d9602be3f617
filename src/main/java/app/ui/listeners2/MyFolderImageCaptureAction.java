package app.ui.listeners2;

import app.permission.PermissionCallback;

/**
 * Permission callback that calls captureImage on the MyFolderFragment once the permission request
 * it was passed to is granted.
 */
public class MyFolderImageCaptureAction extends PermissionCallback {
    public final MyFolderFragment fragment;

    public  MyFolderImageCaptureAction(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.captureImage();
    }
}
