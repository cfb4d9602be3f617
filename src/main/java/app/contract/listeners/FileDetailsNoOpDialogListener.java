/*
 * Dialog button handler that only dismisses the dialog that was clicked. It is stateless, so the
 * static INSTANCE can serve any number of dialogs.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class FileDetailsNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final FileDetailsNoOpDialogListener INSTANCE = new FileDetailsNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
