/*
 * Dialog-button handler that closes the dialog and then the bottom sheet, then calls
 * fragment.showAddFolderDialog. A null fragment throws at the check, before anything is dismissed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class DismissSheetAndShowAddFolderDialogListener implements DialogInterface.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final BottomSheetDialog sheet;

    public DismissSheetAndShowAddFolderDialogListener(ArchiveDashboardFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        sheet.dismiss();
        fragment.showAddFolderDialog();
    }
}
