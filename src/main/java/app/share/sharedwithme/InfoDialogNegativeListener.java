/*
 * Stateless negative-button handler that only dismisses the dialog it is given; InfoClickListener
 * uses the one shared INSTANCE.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class InfoDialogNegativeListener implements DialogInterface.OnClickListener {
    public static final InfoDialogNegativeListener INSTANCE = new InfoDialogNegativeListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
