package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Keeps no state, so it is shared through INSTANCE. It only dismisses the dialog.
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener4 INSTANCE = new DismissDialogListener4();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int none = FavoritesFragment.NONE;
        dialog.dismiss();
    }
}
