/*
 * Click handler in the folder screen that gives touch feedback and then asks for the CAMERA
 * permission. On each click it briefly disables the clicked view, bounces it, and fires the paired
 * image view's own click. Only after that does it start the permission request.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers2.AppUtils;
import app.permission.PermissionRequester;

/**
 * Requests CAMERA. CameraPermissionAction runs once the request completes.
 */
public final class CameraPermissionListener implements View.OnClickListener {

    public final MyFolderFragment owner;
    public final ImageView imageView;

    @Override
    public final void onClick(View it) {
        AppUtils preferences = owner.preferences;
        preferences.disableClickTemporarily(it);
        preferences.bounceViewStrong(it);
        // The image view's click handler fires before the permission request starts.
        imageView.performClick();
        String cameraPermission = "android.permission.CAMERA";
        PermissionRequester.request(owner.getActivity(), cameraPermission, null, new CameraPermissionAction(owner));
    }

    public CameraPermissionListener(MyFolderFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
}
