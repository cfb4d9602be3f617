package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

/**
 * Starts the document picker first, then clicks the image programmatically, so the image's own
 * click handling runs after pickDocument().
 */
public final class PickDocumentRunnable implements Runnable {
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public PickDocumentRunnable(ArchiveFolderDetailActivity archiveFolderDetailActivity, ImageView imageView) {
        this.activity = archiveFolderDetailActivity;
        this.image = imageView;
    }

    @Override
    public final void run() {
        activity.mediaPicker.pickDocument();
        image.performClick();
    }
}
