/*
 * Provides a shared dialog button handler that does nothing when a button is pressed.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final static NoOpClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //no op
    }
}
