/*
 * Closes the dialog stored at construction on a button click, not the DialogInterface passed to
 * onClick, so the two may differ.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
