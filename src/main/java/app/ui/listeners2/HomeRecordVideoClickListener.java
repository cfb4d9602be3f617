/*
 * Handles a click on the record-video control: it briefly disables and animates the clicked view,
 * clicks the held image view, then asks for the camera permission.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class HomeRecordVideoClickListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;
    public final ImageView imageView;
    public HomeRecordVideoClickListener(HomeDashboardFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        HomeDashboardFragment homeFragment = fragment;
        ImageView imageViw = imageView;
        homeFragment.sessionManager.disableClickTemporarily(view);
        homeFragment.sessionManager.bounceViewStrong(view);
        // Here imageView is clicked before the camera permission request, the reverse of
        // CameraPermissionRunnable.
        imageViw.performClick();
        // Recording starts only from HomeRecordVideoAction.onGranted, which calls recordVideo on
        // this fragment after the permission is granted.
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new HomeRecordVideoAction(fragment));
    }
}
