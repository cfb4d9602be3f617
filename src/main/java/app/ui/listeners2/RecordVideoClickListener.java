/*
 * Handles the record-video option of a MyFolderFragment sheet. It throttles the tap, asks
 * PermissionRequester for the camera with an inline callback that calls recordVideo, and then
 * closes the sheet by clicking its close icon.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

/**
 * Record-video source of the upload sheet: asks for the camera, then starts the recording.
 */
public final class RecordVideoClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final ImageView closeImg;

    public RecordVideoClickListener(MyFolderFragment fragment, ImageView closeImg) {
        this.fragment = fragment;
        this.closeImg = closeImg;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new PermissionCallback() {
            @Override
            public void onGranted() {
                fragment.recordVideo();
            }
        });
        // The sheet closes on every tap, whether the camera permission ends up granted or refused.
        closeImg.performClick();
    }
}
