/*
 * Close-button handler for a bottom sheet that disables the tapped view for a short time, then
 * dismisses the sheet.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBottomSheetListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final BSignDashboardFragment fragment;

    public DismissBottomSheetListener(BSignDashboardFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override public final void onClick(View closeCategoryButton) {
        // Debouncing first stops a quick second tap on the close button from running this handler
        // again while the sheet is closing.
        fragment.sessionHelper.disableClickTemporarily(closeCategoryButton);
        dialog.dismiss();
    }
}
