/*
 * Dialog button handler that only closes the dialog; one shared stateless INSTANCE serves every
 * use.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissExpiryChoiceListener implements DialogInterface.OnClickListener {
    public static final DismissExpiryChoiceListener INSTANCE = new DismissExpiryChoiceListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
