/*
 * Closes a dialog and opens profile editing on the fragment when a view is tapped, after blocking
 * repeated taps on that view; the dialog is dismissed first, so it is no longer showing when the
 * edit flow starts.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DismissDialogAndEditProfileListener implements android.view.View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final Dialog dialog;

    public DismissDialogAndEditProfileListener(BSignDashboardFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        dialog.dismiss();
        fragment.openProfileForEdit();
    }
}
