package app.contract.listeners;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity.SubFolderMenu;

/**
 * Deferred action that tells the activity's result listener the result is ready, then clicks the
 * image view, in that order.
 */
public final class DelayedFolderClick implements Runnable {
    public final SubFolderMenu entry;
    public final ImageView imageView;

    public DelayedFolderClick(SubFolderMenu subFolderMenu, ImageView imageView) {
        this.entry = subFolderMenu;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        SubFolderMenu subFolderMenu = this.entry;
        ImageView imageView = this.imageView;
        subFolderMenu.activity.resultListener.onResultReady();
        imageView.performClick();
    }
}
