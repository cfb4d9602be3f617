/*
 * Closes both the clicked dialog and the given bottom sheet, then opens the host's add-folder
 * dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAndShowAddFolderDialogListener implements DialogInterface.OnClickListener {

    public final ArchiveDashboardFragment host;
    public final BottomSheetDialog dialog;

    public DismissAndShowAddFolderDialogListener(ArchiveDashboardFragment host, BottomSheetDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both dismissals come first, so the add-folder dialog never appears on top of either one.
        dialogInterface.dismiss();
        dialog.dismiss();
        host.showAddFolderDialog();
    }
}
