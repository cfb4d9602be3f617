/*
 * Stateless negative-button handler that only dismisses the dialog it is given, shared through the
 * single INSTANCE.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class SelectionDialogNegativeListener implements DialogInterface.OnClickListener {
    public static final SelectionDialogNegativeListener INSTANCE = new SelectionDialogNegativeListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
