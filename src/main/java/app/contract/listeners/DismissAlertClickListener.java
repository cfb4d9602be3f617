/*
 * Offers one shared dialog button handler that closes whichever dialog sent the click.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class DismissAlertClickListener implements DialogInterface.OnClickListener{

    /**
     * A stateless singleton shared by every dialog that uses it.
     */
    public static final DismissAlertClickListener instance = new DismissAlertClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button closes the dialog.
        dialogInterface.dismiss();
    }

}
