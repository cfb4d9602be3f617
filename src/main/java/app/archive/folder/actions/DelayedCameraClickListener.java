/*
 * Delays the camera flow by 300 ms after a tap: the tapped view's clicks are disabled, and the
 * Handler returned by TextHelpers.showViewAndNewHandler then runs CameraPermissionRunnable for the
 * image.
 */
package app.archive.folder.actions;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.helpers.TextHelpers;

public final class DelayedCameraClickListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public DelayedCameraClickListener(final ArchiveFolderDetailActivity activity,
                                      final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.preferences.disableClickTemporarily(view);
        // CameraPermissionRunnable requests the camera permission with CaptureImageAction and then
        // clicks the image.
        TextHelpers.showViewAndNewHandler(activity.preferences, view)
            .postDelayed(new CameraPermissionRunnable(activity, image), 300L);
    }
}
