/*
 * Click handler that briefly disables and bounces the tapped view, forwards the click to the given
 * image, then asks for the camera permission with a video-capture action to run.
 */
package app.archive.folder.actions;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.permission.PermissionRequester;

public final class CameraPermissionClickListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public CameraPermissionClickListener(final ArchiveFolderDetailActivity activity,
                                         final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Clicks the image before requesting the camera permission and passes CaptureVideoAction.
     * CameraPermissionRunnable requests first and passes CaptureImageAction.
     */
    @Override
    public final void onClick(final View view)
    {
        activity.preferences.disableClickTemporarily(view);
        activity.preferences.bounceViewStrong(view);
        // The image's own click handlers run synchronously here, before the permission request is
        // made.
        image.performClick();
        // A new CaptureVideoAction bound to the activity is built for each click.
        PermissionRequester.request(activity, Manifest.permission.CAMERA, null, new CaptureVideoAction(activity));
    }
}
