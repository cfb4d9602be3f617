package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class ImageShowRunnable implements Runnable
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public ImageShowRunnable(final ArchiveFolderDetailActivity activity,
                             final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Shows the presenter before clicking the image, so the click's handlers run after show().
     */
    @Override
    public final void run()
    {
        activity.presenter.pickImage();
        image.performClick();
    }
}
