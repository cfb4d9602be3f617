/*
 * Click handler that only dismisses the bottom sheet it was built with, without the repeat-tap
 * guard that the other listeners use.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetCloseListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public SheetCloseListener(BottomSheetDialog sheet) { this.sheet = sheet; }

    @Override
    public final void onClick(View v) { sheet.dismiss(); }
}
