package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class PickImageRunnable implements Runnable
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public PickImageRunnable(final ArchiveFolderDetailActivity activity,
                             final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Starts the image picker before clicking the image, so the click's handlers run after
     * pickImage().
     */
    @Override
    public final void run()
    {
        activity.mediaPicker.pickImage();
        image.performClick();
    }
}
