/*
 * Dialog button listener that sends any press back to ArchiveDashboardFragment's add-folder flow
 * by calling showAddFolderDialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Opens the host's add-folder dialog whichever button index was pressed.
 */
public final class ShowAddFolderDialogListener implements DialogInterface.OnClickListener {
    public final ArchiveDashboardFragment host;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog passed in is neither used nor dismissed here.
        host.showAddFolderDialog();
    }

    public ShowAddFolderDialogListener(ArchiveDashboardFragment archiveDashboardFragment) {
        this.host = archiveDashboardFragment;
    }
}
