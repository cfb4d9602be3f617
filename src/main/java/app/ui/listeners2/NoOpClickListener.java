package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Simple OnClickListener that intentionally performs no action.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener{

    /**
     * Shared instance, since the listener holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button still closes the dialog, as AlertDialog buttons do by default.
    }
}
