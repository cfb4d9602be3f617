/*
 * View click handler that dismisses the dialog passed to its constructor and does nothing else, so
 * it can be attached to a cancel view in any dialog.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int zero = ArchiveFolderDetailActivity.zero;
        dialog.dismiss();
    }
}
