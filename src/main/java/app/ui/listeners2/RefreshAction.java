package app.ui.listeners2;

import app.permission.PermissionCallback;

/**
 * Runs only once the permission is granted, then refreshes the folder.
 */
public class RefreshAction extends PermissionCallback {
    public final MyFolderFragment fragment;

    public RefreshAction(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.captureImage();
    }
}
