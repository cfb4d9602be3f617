/*
 * Stateless dialog button handler that only dismisses its dialog. The one shared INSTANCE can
 * serve any number of dialogs.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissFragmentDialogAltListener implements DialogInterface.OnClickListener {
    public static final DismissFragmentDialogAltListener INSTANCE = new DismissFragmentDialogAltListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
