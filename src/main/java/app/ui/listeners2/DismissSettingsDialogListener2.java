package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Holds no state; the shared INSTANCE dismisses whichever dialog fired.
 */
public final class DismissSettingsDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissSettingsDialogListener2 INSTANCE = new DismissSettingsDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
