/*
 * Click listener that dismisses the bottom sheet dialog passed to its constructor, whatever view
 * was clicked.
 */
package app.share.sharedwithme;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {

    // fields
    public final BottomSheetDialog sheet;

    // constructor
    public SheetDismissListener(BottomSheetDialog sheet)
    {
        this.sheet = sheet;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        sheet.dismiss();
    }
}
