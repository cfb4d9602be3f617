/*
 * Closes the BottomSheetDialog it was built with when the view it is attached to is clicked.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseBottomSheetClickListener(final BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The view argument is ignored, so one instance can serve several views on the same sheet.
        this.dialog.dismiss();
    }
}
