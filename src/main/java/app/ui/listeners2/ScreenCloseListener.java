/*
 * Shared, stateless dialog button listener that only dismisses the dialog, whichever button was
 * pressed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ScreenCloseListener implements DialogInterface.OnClickListener {

    public static final ScreenCloseListener instance = new ScreenCloseListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
