/*
 * Shared stateless button handler that closes the dialog it belongs to, whichever button index it
 * receives, and does nothing else.
 */
package app.archive.folder.actions;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class AlertOkClickListener implements DialogInterface.OnClickListener {
    public static final AlertOkClickListener INSTANCE = new AlertOkClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int zero = ArchiveFolderDetailActivity.zero;
        dialogInterface.dismiss();
    }
}
