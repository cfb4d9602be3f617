package app.share.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * OnClickListener that dismisses a BottomSheetDialog when clicked.
 */
public final class DismissBottomSheetListener implements View.OnClickListener {
    /** The bottom sheet dialog to dismiss when clicked */
    public final BottomSheetDialog dialog;

    /**
     * Creates a new listener that will dismiss the specified dialog when clicked.
     *
     * @param dialog The bottom sheet dialog to dismiss when clicked
     */
    public DismissBottomSheetListener(BottomSheetDialog dialog) {
        // The sheet is fixed at construction.
        this.dialog = dialog;
    }

    /**
     * Dismisses the associated bottom sheet dialog when the view is clicked.
     *
     * @param v The view that was clicked (unused)
     */
    @Override
    public final void onClick(View v) {
        @SuppressWarnings("unused") int unused = SharedByMeFragment.NONE;
        // The clicked view is ignored, so one listener can serve several views of the same sheet.
        dialog.dismiss();
    }
}
