/*
 * Stateless handler that closes the dialog whichever button is pressed; one INSTANCE serves every
 * dialog using it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class EnableDriveUploadCancelListener implements DialogInterface.OnClickListener {
    public static final EnableDriveUploadCancelListener INSTANCE = new EnableDriveUploadCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
