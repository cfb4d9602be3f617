package app.contract.listeners;

import android.view.View;

import android.app.Dialog;

/**
 * Cancel button that dismisses the rename-folder dialog.
 */
public final class RenameFolderCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public RenameFolderCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // The loading dialog is dismissed through its Dialog type.
        dialog.dismiss();
    }
}
