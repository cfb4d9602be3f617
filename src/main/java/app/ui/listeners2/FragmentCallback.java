package app.ui.listeners2;

import app.permission.PermissionCallback;

public class FragmentCallback extends PermissionCallback {
    public final MyFolderFragment fragment;

    public FragmentCallback(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Runs only when the permission is granted.
        fragment.captureImage();
    }
}
