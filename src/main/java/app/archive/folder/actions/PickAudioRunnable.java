package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

/**
 * Starts the audio picker first, then performs a click on the image, so the image's click
 * handling runs after pickAudio().
 */
public final class PickAudioRunnable implements Runnable {
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public PickAudioRunnable(ArchiveFolderDetailActivity archiveFolderDetailActivity, ImageView imageView) {
        this.activity = archiveFolderDetailActivity;
        this.image = imageView;
    }

    @Override
    public final void run() {
        activity.mediaPicker.pickAudio();
        image.performClick();
    }
}
