/*
 * Stateless dialog button handler whose only action is to dismiss its dialog. The shared INSTANCE
 * can be reused across dialogs.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissFragmentDialogListener implements DialogInterface.OnClickListener {
    public static final DismissFragmentDialogListener INSTANCE = new DismissFragmentDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
