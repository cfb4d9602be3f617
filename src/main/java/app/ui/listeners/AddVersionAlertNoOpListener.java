package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing
 */
public final class AddVersionAlertNoOpListener implements DialogInterface.OnClickListener {
    /**
     * A shared stateless instance for dialog buttons that need no action.
     */
    public static final AddVersionAlertNoOpListener INSTANCE = new AddVersionAlertNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /*Do nothing*/
    }
}
