/*
 * Click handler that only dismisses the bottom sheet it was built with. It ignores the clicked
 * view.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {

    public final BottomSheetDialog sheet;


    @Override
    public final void onClick(View it) {
        sheet.dismiss();
    }

    public DismissSheetListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }
}
