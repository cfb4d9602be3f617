package app.archive.folder.actions;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Runnable: notifies the presenter, then clicks the image view
public final class ClickImageRunnable implements Runnable {
    private final ArchiveFolderDetailActivity activity;
    private final ImageView imageView;

    public ClickImageRunnable(ArchiveFolderDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // The presenter is prepared before the click so its state is set when the image's click
        // listener runs synchronously.
        activity.presenter.pickVideo();
        imageView.performClick();
    }
}
