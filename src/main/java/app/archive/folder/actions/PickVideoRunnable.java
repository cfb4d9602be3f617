package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Runnable: starts the video picker, then clicks the image view
public final class PickVideoRunnable implements Runnable {
    private final ArchiveFolderDetailActivity activity;
    private final ImageView imageView;

    public PickVideoRunnable(ArchiveFolderDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // The media picker is prepared before the click so its state is set when the image's
        // click listener runs synchronously.
        activity.mediaPicker.pickVideo();
        imageView.performClick();
    }
}
