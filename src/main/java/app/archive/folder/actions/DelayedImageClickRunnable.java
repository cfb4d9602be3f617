package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

/**
 * Opens the presenter first, then clicks the image programmatically, so the image's own click
 * handling runs after open().
 */
public final class DelayedImageClickRunnable implements Runnable {
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public DelayedImageClickRunnable(ArchiveFolderDetailActivity archiveFolderDetailActivity, ImageView imageView) {
        this.activity = archiveFolderDetailActivity;
        this.image = imageView;
    }

    @Override
    public final void run() {
        activity.presenter.pickDocument();
        image.performClick();
    }
}
