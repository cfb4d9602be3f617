/*
 * Closes the bottom sheet dialog given at construction whenever the attached view is clicked,
 * whichever view that is.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener2(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
