/*
 * Click handler that closes the bottom-sheet dialog it was built with, ignoring which view was
 * tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseSheetClickListener  implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
}
