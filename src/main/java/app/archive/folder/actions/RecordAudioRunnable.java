package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class RecordAudioRunnable implements Runnable
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public RecordAudioRunnable(final ArchiveFolderDetailActivity activity,
                             final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Starts the audio recorder before clicking the image, so the click's handlers run after
     * startAudioRecorder().
     */
    @Override
    public final void run()
    {
        activity.mediaPicker.startAudioRecorder();
        image.performClick();
    }
}
