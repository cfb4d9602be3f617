package app.share.callbacks;

import android.content.DialogInterface;

/**
 * Handles no-op dialog click.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so one shared instance serves every dialog.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /* Set a click event for nothing. */
    }
}
