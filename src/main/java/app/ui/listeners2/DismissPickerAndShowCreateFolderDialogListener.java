/*
 * Click handler in the folder screen that gives touch feedback and closes the file picker dialog.
 * It then opens the create-folder dialog, in that order.
 */
package app.ui.listeners2;

import android.view.View;

import app.helpers2.AppUtils;

public final class DismissPickerAndShowCreateFolderDialogListener implements View.OnClickListener {

    public final MyFolderFragment owner;

    @Override
    public final void onClick(View v) {
        AppUtils preferences = owner.preferences;
        // Disabling the view briefly keeps a rapid double tap from running this handler twice.
        preferences.disableClickTemporarily(v);
        preferences.bounceViewStrong(v);
        owner.filePickerDialog.dismiss();
        owner.showCreateFolderDialog();
    }

    public DismissPickerAndShowCreateFolderDialogListener(MyFolderFragment owner) {
        this.owner = owner;
    }
}
