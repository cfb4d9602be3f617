/*
 * Shared, stateless dialog button listener that only dismisses the dialog, whichever button was
 * pressed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public static final DialogCloseListener instance = new DialogCloseListener();


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
