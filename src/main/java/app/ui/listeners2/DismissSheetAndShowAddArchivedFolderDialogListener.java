/*
 * Dialog button handler that closes both the clicked dialog and the options bottom sheet behind
 * it, then asks the BSign dashboard fragment to show its add-archived-folder dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetAndShowAddArchivedFolderDialogListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final BottomSheetDialog sheet;

    public DismissSheetAndShowAddArchivedFolderDialogListener(BSignDashboardFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BSignDashboardFragment dashboardFragment = fragment;
        // Held as AppCompatDialog, a superclass of BottomSheetDialog, since only dismiss() is
        // needed.
        AppCompatDialog myOptionsSheet = sheet;
        dialogInterface.dismiss();
        myOptionsSheet.dismiss();
        dashboardFragment.showAddArchivedFolderDialog();
    }
}
