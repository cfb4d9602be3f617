/*
 * Click listener that closes the bottom sheet given at construction; it keeps no other state.
 */
package app.security.account;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetCancelListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;


    @Override
    public final void onClick(View clickedView) {
       this.sheet.dismiss();
    }

    public SheetCancelListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

}
