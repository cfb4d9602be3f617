/*
 * Dialog button listener whose only action is to dismiss the dialog it was pressed in, whichever
 * button that is.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so this one shared object can serve any dialog.
     */
    public static final DismissAlertListener INSTANCE;

    public DismissAlertListener() {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {

        dialogInterface.dismiss();
    }

    static {
        INSTANCE = new DismissAlertListener();
    }
}
