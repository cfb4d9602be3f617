package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Stateless, so the single shared instance below serves every dialog. A click takes no action.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
