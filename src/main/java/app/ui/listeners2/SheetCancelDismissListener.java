/*
 * Dialog button handler that closes both the clicked dialog and the bottom sheet it was opened
 * over, so cancelling leaves neither on screen.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Listener which handles cancellation of bottom sheet
 */
public final class SheetCancelDismissListener implements DialogInterface.OnClickListener {

    public final BottomSheetDialog sheet;

    public SheetCancelDismissListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AppCompatDialog myOptionsSheet = sheet;
        dialog.dismiss();
        myOptionsSheet.dismiss();
    }

}
