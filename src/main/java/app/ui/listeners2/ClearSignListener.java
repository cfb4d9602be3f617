/*
 * Click handler on the signing dashboard that briefly disables the tapped view, closes the bottom
 * sheet and then resets the fragment's coordinates to an empty string.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClearSignListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        sheet.dismiss();
        fragment.coordinates = "";
    }

    public ClearSignListener(BSignDashboardFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }
}
