package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless listener; a click runs no code of its own.
 */
public final class NoOpDismissListener3 implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener3 INSTANCE = new NoOpDismissListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int result = ArchiveDashboardFragment.DEFAULT_REQUEST_CODE;
    }
}
