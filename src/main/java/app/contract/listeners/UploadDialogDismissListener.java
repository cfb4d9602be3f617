/*
 * A single shared, stateless instance that dismisses the dialog reporting the click, ignoring
 * which button was pressed.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class UploadDialogDismissListener implements DialogInterface.OnClickListener {
    public static final UploadDialogDismissListener INSTANCE = new UploadDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
