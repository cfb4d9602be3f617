/*
 * Click handler that closes a bottom sheet after passing the clicked view to the fragment's
 * sessionManager.disableClickTemporarily.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;
    public final BottomSheetDialog sheet;

    public BottomSheetDismissListener(HomeDashboardFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Runs before dismiss, so the view is already disabled when the sheet closes.
        fragment.sessionManager.disableClickTemporarily(view);
        sheet.dismiss();
    }
}
