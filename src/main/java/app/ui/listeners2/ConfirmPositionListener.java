/*
 * Dialog button handler that closes the dialog, then asks the fragment to update the contract
 * status of the row at position, passing false and an empty string.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class ConfirmPositionListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final int position;

    public ConfirmPositionListener(BSignDashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.updateContractStatus(position, false, "");
    }
}
