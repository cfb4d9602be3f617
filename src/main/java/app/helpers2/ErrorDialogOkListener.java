/*
 * Reusable singleton click listener that dismisses the dialog that invoked it, whatever button id
 * was pressed.
 */
package app.helpers2;

import android.content.Context;
import android.content.DialogInterface;

public final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    public static final ErrorDialogOkListener INSTANCE = new ErrorDialogOkListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Context context = AppUtils.appContext;
        dialog.dismiss();
    }
}
