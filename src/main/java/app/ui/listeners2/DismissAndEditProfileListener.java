/*
 * Dialog button handler that closes the dialog and then opens the profile for editing through the
 * signing dashboard fragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Objects;

public final class DismissAndEditProfileListener implements DialogInterface.OnClickListener {
    public DismissAndEditProfileListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(fragment);
        // Dismissed first, so the dialog is already gone when the profile editor opens over the
        // fragment.
        dialogInterface.dismiss();
        fragment.openProfileForEdit();
    }

    public final BSignDashboardFragment fragment;
}
