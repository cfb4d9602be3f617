/*
 * Dialog button handler that dismisses the dialog delivering the click and ignores the button
 * index; it is stateless, so INSTANCE is shared.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DriveUpgradeCancelListener implements DialogInterface.OnClickListener {
    public static final DriveUpgradeCancelListener INSTANCE = new DriveUpgradeCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
