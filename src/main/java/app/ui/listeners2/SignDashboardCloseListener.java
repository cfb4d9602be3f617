/*
 * Shared, stateless dialog button listener for the sign dashboard that only dismisses the dialog,
 * whichever button was pressed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class SignDashboardCloseListener implements DialogInterface.OnClickListener {

    public static final SignDashboardCloseListener instance = new SignDashboardCloseListener();


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
