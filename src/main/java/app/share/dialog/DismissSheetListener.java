/*
 * View click handler that closes the bottom sheet given at construction; the sheet is held in a
 * field, so each sheet needs its own instance.
 */
package app.share.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses a BottomSheetDialog.
 */
public final class DismissSheetListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissSheetListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
