/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in; the shared
 * INSTANCE can serve any number of dialogs.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ArchiveExpiryPickerCancelListener implements DialogInterface.OnClickListener {
    public static final ArchiveExpiryPickerCancelListener INSTANCE = new ArchiveExpiryPickerCancelListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
