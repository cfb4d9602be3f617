/*
 * Shared listener whose click does nothing itself, leaving any closing to the dialog's default
 * button handling.
 */
package app.helpers2;

import android.content.Context;
import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Context context = AppUtils.appContext;
    }
}
