package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class ImageHideRunnable implements Runnable
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public ImageHideRunnable(final ArchiveFolderDetailActivity activity,
                             final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Hides the presenter before clicking the image, so the click's handlers run after hide().
     */
    @Override
    public final void run()
    {
        activity.presenter.startAudioRecorder();
        image.performClick();
    }
}
