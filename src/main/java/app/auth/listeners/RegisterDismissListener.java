/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses the dialog whatever
 * button index is passed.
 */
package app.auth.listeners;

import android.content.DialogInterface;

public final class RegisterDismissListener implements DialogInterface.OnClickListener {

    public static final RegisterDismissListener INSTANCE = new RegisterDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
