/*
 * Closes the bottom sheet it was built with when its view is clicked, whichever view that is.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog sheetDialog;

    public SheetDismissListener(BottomSheetDialog sheetDialog) {
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        sheetDialog.dismiss();
    }
}
