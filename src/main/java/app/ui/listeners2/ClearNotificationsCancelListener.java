/*
 * Dialog button handler that only dismisses the dialog it is attached to. A single INSTANCE can be
 * reused because the class has no fields.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ClearNotificationsCancelListener implements DialogInterface.OnClickListener {
    public static final ClearNotificationsCancelListener INSTANCE = new ClearNotificationsCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
