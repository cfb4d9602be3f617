/*
 * Permission callback that starts video capture on the favorites fragment once the permission is
 * granted.
 */
package app.ui.listeners2;

import app.permission.PermissionCallback;

public class FavoritesRecordVideoAction extends PermissionCallback {
    public final FavoritesFragment fragment;

    public FavoritesRecordVideoAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startVideoCapture();
    }
}
