/*
 * Dialog button handler that only dismisses the clicked dialog, the same behaviour as
 * FileDetailsNoOpDialogListener, through a shared stateless INSTANCE.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class SubFolderNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final SubFolderNoOpDialogListener INSTANCE = new SubFolderNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
