/*
 * Closes the bottom sheet given at construction when the attached view is clicked; the clicked
 * view itself is not used.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }

    public DismissSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.sheet = bottomSheetDialog;
    }
}
