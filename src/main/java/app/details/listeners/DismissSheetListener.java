/*
 * Click handler that dismisses the bottom sheet given at construction, whichever view the click
 * came from.
 */
package app.details.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissSheetListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
