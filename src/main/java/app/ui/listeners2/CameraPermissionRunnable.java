/*
 * Asks for camera permission for the archive dashboard, handing PermissionRequester an
 * ArchiveImageCaptureAction to run on the permission result.
 */
package app.ui.listeners2;

import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class CameraPermissionRunnable implements Runnable {
    public final ArchiveDashboardFragment fragment;
    public final ImageView imageView;
    public CameraPermissionRunnable(ArchiveDashboardFragment fragment, ImageView imageView) {
        this.fragment  = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // getActivity returns null once the fragment is detached, so this should run only while
        // the fragment is attached.
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA",
                null, new ArchiveImageCaptureAction(fragment));
        // performClick runs straight after request returns, not from the ArchiveImageCaptureAction callback.
        this.imageView.performClick();
    }
}
