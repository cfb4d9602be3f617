/*
 * Dismisses the dialog it is attached to whichever button is pressed, since the button index is
 * ignored. Callers share INSTANCE instead of constructing new ones.
 */
package app.contract.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless instance; dismisses on any button.
 */
public final class DismissDetailsDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDetailsDialogListener INSTANCE = new DismissDetailsDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
