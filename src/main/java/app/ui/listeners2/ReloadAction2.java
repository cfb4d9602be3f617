package app.ui.listeners2;

import app.permission.PermissionCallback;

/**
 * Runs only once the permission is granted, then captures an image.
 */
public class ReloadAction2 extends PermissionCallback {
    public final MyFolderFragment fragment;

    public  ReloadAction2(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.captureImage();
    }
}
