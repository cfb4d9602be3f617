/*
 * Closes the dialog it was built with when the view is clicked.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Lambda: Dialog dismiss click handler
public final class FileSizeCloseClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public FileSizeCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = ArchiveFolderDetailActivity.zero;
        // Only the captured dialog is dismissed and no other state changes, so the listener can
        // serve any dialog's close button.
        dialog.dismiss();
    }
}
