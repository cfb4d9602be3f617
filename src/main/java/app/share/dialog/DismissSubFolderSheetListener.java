package app.share.dialog;

import android.view.View;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * OnClickListener that dismisses a BottomSheetDialog of the SharedByMeSubFolderActivity when clicked.
 */
public final class DismissSubFolderSheetListener implements View.OnClickListener {
    /** The bottom sheet dialog to be dismissed when the view is clicked */
    public final BottomSheetDialog dialog;

    /**
     * Creates a new listener that will dismiss the specified bottom sheet dialog when clicked.
     *
     * @param dialog The bottom sheet dialog to dismiss when the view is clicked
     */
    public DismissSubFolderSheetListener(BottomSheetDialog dialog) {
        // The sheet is fixed at construction and the clicked view is ignored, so one listener can
        // be shared by several views of that sheet.
        this.dialog = dialog;
    }

    /**
     * Dismisses the associated bottom sheet dialog when the view is clicked.
     *
     * @param v The view that was clicked (not used in this implementation)
     */
    @Override
    public final void onClick(View v) {
        @SuppressWarnings("unused") int unused = SharedByMeSubFolderActivity.initialOffset;
        this.dialog.dismiss();  // Close the bottom sheet dialog
    }
}
