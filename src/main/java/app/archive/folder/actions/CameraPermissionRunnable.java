package app.archive.folder.actions;

import android.Manifest;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.permission.PermissionRequester;

public final class CameraPermissionRunnable implements Runnable
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public CameraPermissionRunnable(final ArchiveFolderDetailActivity activity,
                                    final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Requests the camera permission with CaptureImageAction before clicking the image.
     * CameraPermissionClickListener uses the reverse order and passes CaptureVideoAction.
     */
    @Override
    public final void run()
    {
        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new CaptureImageAction(activity));
        image.performClick();
    }
}
