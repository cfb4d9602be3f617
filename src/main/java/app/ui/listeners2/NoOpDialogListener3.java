package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless listener; a click runs no code of its own.
 */
public final class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener3 INSTANCE = new NoOpDialogListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int result = FavoritesFragment.NONE;
    }
}
