/*
 * A stateless dialog button listener that closes the dialog it was clicked in.
 */
package app.share.callbacks;

import android.content.DialogInterface;

public final class SharedDismissAltListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, because the listener keeps no state of its own.
     */
    public static final SharedDismissAltListener INSTANCE = new SharedDismissAltListener();

    /* Dismisses the dialog. */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
