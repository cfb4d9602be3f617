/*
 * Has the same body as DismissDialogListener: the button index is ignored and the dialog is
 * dismissed, so one INSTANCE serves every caller.
 */
package app.contract.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless instance; dismisses on any button.
 */
public final class DismissNoticeDialogListener implements DialogInterface.OnClickListener {
    public static final DismissNoticeDialogListener INSTANCE = new DismissNoticeDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
