/*
 * Dialog button listener whose click only dismisses the dialog it came from.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Simple click listener that dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener holds no state, so this single instance can serve any number of dialogs.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
