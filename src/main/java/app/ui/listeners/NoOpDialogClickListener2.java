package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing
 */
public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * A shared stateless instance for dialog buttons that need no action.
     */
    public static final NoOpDialogClickListener2 INSTANCE = new NoOpDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /*Do nothing*/
    }
}
