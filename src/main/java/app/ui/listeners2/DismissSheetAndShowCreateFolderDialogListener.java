/*
 * Dialog button handler that closes the clicked dialog and the options bottom sheet, then asks the
 * folder fragment to show its create-folder dialog, so neither earlier dialog stays under the new
 * one.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetAndShowCreateFolderDialogListener implements DialogInterface.OnClickListener {

    public final MyFolderFragment owner;
    public final BottomSheetDialog sheet;

    public DismissSheetAndShowCreateFolderDialogListener(MyFolderFragment owner, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyFolderFragment folderFragment = owner;
        AppCompatDialog myOptionsSheet = sheet;
        dialog.dismiss();
        myOptionsSheet.dismiss();
        folderFragment.showCreateFolderDialog();
    }
}
