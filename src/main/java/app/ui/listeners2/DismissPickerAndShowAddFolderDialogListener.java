/*
 * Click handler on the archive dashboard that gives touch feedback and closes the file picker
 * sheet. It then opens the add-folder dialog, in that order.
 */
package app.ui.listeners2;

import android.view.View;

import app.helpers2.AppUtils;

public final class DismissPickerAndShowAddFolderDialogListener implements View.OnClickListener {

    public final ArchiveDashboardFragment owner;



    @Override
    public final void onClick(View it) {
        AppUtils session = owner.session;
        // Disabling the view briefly keeps a rapid double tap from running this handler twice.
        session.disableClickTemporarily(it);
        session.bounceViewStrong(it);
        owner.filePickerSheet.dismiss();
        owner.showAddFolderDialog();
    }

    public DismissPickerAndShowAddFolderDialogListener(ArchiveDashboardFragment owner) {
        this.owner = owner;
    }
}
