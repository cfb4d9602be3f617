/*
 * Shared, stateless dialog-button handler: any button press dismisses the dialog it belongs to,
 * whatever the button index.
 */
package app.files.dialog;

import android.content.DialogInterface;
import app.helpers2.AppUtils;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils userSession = ShareQrDialog.appUtils;
        dialog.dismiss();
    }
}
