/*
 * Dialog button listener that routes back to BSignDashboardFragment so it shows its
 * add-archived-folder dialog. The fragment is the only state it holds.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Opens the add-archived-folder dialog; the clicked button is ignored.
 */
public final class ShowAddArchivedFolderDialogListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment fragment;

    public ShowAddArchivedFolderDialogListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked dialog itself is not dismissed here.
        fragment.showAddArchivedFolderDialog();
    }
}
