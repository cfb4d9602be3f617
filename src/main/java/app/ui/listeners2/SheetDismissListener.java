/*
 * Closes a bottom sheet opened from the favorites fragment. It first calls the fragment's
 * disableClickTemporarily on the tapped view to guard against repeat taps while the sheet closes.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {
    public final FavoritesFragment sheetOwner;
    public final BottomSheetDialog sheet;

    public SheetDismissListener(FavoritesFragment sheetOwner, BottomSheetDialog sheet) {
        this.sheetOwner = sheetOwner;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheetOwner.prefs.disableClickTemporarily(v);
        sheet.dismiss();
    }
}
