/*
 * Shared dialog button handler whose click does nothing beyond what the dialog does on its own.
 */
package app.archive.folder.actions;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int zero = ArchiveFolderDetailActivity.zero;
    }
}
