/*
 * Dialog button handler that only dismisses its dialog. INSTANCE can be shared because the class
 * holds no fields.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class FileExpiryDialogCancelListener implements DialogInterface.OnClickListener {
    public static final FileExpiryDialogCancelListener INSTANCE = new FileExpiryDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
