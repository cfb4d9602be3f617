package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click handler that dismisses the BottomSheetDialog given at construction. It ignores the clicked
 * view and applies no debouncing or animation.
 */
public final class DismissBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissBottomSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View __) {
        dialog.dismiss();
    }
}
