/*
 * Closes the BottomSheetDialog it was built with when the attached view is clicked.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public DismissBottomSheetClickListener(final BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // No click throttling here, unlike listeners that call disableClickTemporarily first.
        this.dialog.dismiss();
    }
}
