/*
 * Runnable that dismisses the activity's bottom sheet and then simulates a tap on the given image
 * view. Because the sheet closes first, the image's click handler runs after the sheet is gone.
 */
package app.contract.listeners;

import android.widget.ImageView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

public final class DelayedFolderClick implements Runnable {
    public final UploadContractSubFolderActivity entry;
    public final ImageView imageView;

    public DelayedFolderClick(UploadContractSubFolderActivity subFolderMenu, ImageView imageView) {
        this.entry = subFolderMenu;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        entry.bottomSheet.dismiss();
        imageView.performClick();
    }
}
