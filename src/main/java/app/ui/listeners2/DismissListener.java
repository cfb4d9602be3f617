/*
 * Stateless dialog button handler that only dismisses; the shared INSTANCE can serve any number of
 * dialogs.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final static DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
