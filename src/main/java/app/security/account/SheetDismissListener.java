/*
 * Click listener that closes the bottom sheet passed to its constructor, whatever view it is
 * attached to.
 */
package app.security.account;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View clickedView) {
        sheet.dismiss();
    }

    public SheetDismissListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }
}
