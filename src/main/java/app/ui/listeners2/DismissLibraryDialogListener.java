/*
 * Stateless dialog button handler that does nothing but dismiss its dialog. The single INSTANCE
 * can be shared by every dialog that needs it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissLibraryDialogListener implements DialogInterface.OnClickListener {
    public static final DismissLibraryDialogListener INSTANCE = new DismissLibraryDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
