package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Singleton dialog button listener whose only action is to dismiss the calling dialog, whatever
 * button was pressed.
 */
public final class DismissDialogOkListener implements DialogInterface.OnClickListener {
    public static final DismissDialogOkListener INSTANCE = new DismissDialogOkListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
