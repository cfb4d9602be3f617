/*
 * Click handler that debounces the tapped view, gives it a strong bounce, then dismisses the
 * fragment's file picker dialog.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DismissBottomSheetAfterClickListener implements View.OnClickListener {

    public final BSignDashboardFragment fragmentRef;

    public DismissBottomSheetAfterClickListener(BSignDashboardFragment fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override public final void onClick(View buttonView) {
        final BSignDashboardFragment fragment = fragmentRef;
        fragment.sessionHelper.disableClickTemporarily(buttonView);
        fragment.sessionHelper.bounceViewStrong(buttonView);
        // The dialog is read from the fragment at click time, so whichever picker the fragment
        // holds then is the one closed.
        fragment.filePickerDialog.dismiss();
    }
}
