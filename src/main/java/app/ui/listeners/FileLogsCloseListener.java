/*
 * Shared singleton dialog-button handler that only closes the dialog it was pressed in, ignoring
 * the button index.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class FileLogsCloseListener  implements DialogInterface.OnClickListener {
    public static final FileLogsCloseListener INSTANCE = new FileLogsCloseListener();

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
