package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Confirms deleting the selected items from BSignDashboardFragment.
 */
public final class BSignConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment fragment;

    public BSignConfirmDeleteListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        // The dialog closes before the deletion starts.
        dialog.dismiss();
        fragment.deleteSelected("", true, false);
    }
}
