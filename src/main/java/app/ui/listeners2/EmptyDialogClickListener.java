package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Dialog button handler whose click does nothing, for places where a listener object is required.
 * It is stateless, so one shared INSTANCE serves all callers.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Intentionally does nothing
    }
}
