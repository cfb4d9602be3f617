/*
 * A stateless, shared button listener that closes the dialog whose button was pressed.
 */
package app.share.callbacks;

import android.content.DialogInterface;

public final class SharedDismissListener implements DialogInterface.OnClickListener {
    public static final SharedDismissListener INSTANCE = new SharedDismissListener();

    /* Dismisses the dialog. */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
