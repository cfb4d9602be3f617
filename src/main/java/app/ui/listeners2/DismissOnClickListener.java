/*
 * Dismisses whichever dialog sent the click, whatever button was pressed; it is stateless, so it
 * is shared through the single INSTANCE.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
