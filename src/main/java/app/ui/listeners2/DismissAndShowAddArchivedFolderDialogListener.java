/*
 * Click handler on the BSign dashboard that blocks repeat clicks, animates the tapped view, closes
 * the fragment's file picker dialog and then opens its add-archived-folder dialog, so the picker
 * is gone before the new dialog appears.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DismissAndShowAddArchivedFolderDialogListener implements View.OnClickListener {
    public final BSignDashboardFragment holder;

    public DismissAndShowAddArchivedFolderDialogListener(BSignDashboardFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        BSignDashboardFragment viewHolder = holder;
        viewHolder.sessionHelper.disableClickTemporarily(v);
        viewHolder.sessionHelper.bounceViewStrong(v);
        viewHolder.filePickerDialog.dismiss();
        viewHolder.showAddArchivedFolderDialog();
    }
}
