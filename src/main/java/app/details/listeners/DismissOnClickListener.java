/*
 * Stateless dialog button handler that only dismisses the dialog; because it holds no fields, the
 * shared INSTANCE can serve every caller.
 */
package app.details.listeners;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
