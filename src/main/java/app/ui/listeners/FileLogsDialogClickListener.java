/*
 * Shared dialog button listener whose onClick does nothing, so one INSTANCE serves any button that
 * needs no extra action.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class FileLogsDialogClickListener implements DialogInterface.OnClickListener {
    public static final FileLogsDialogClickListener INSTANCE = new FileLogsDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
