/*
 * Stateless dialog button handler, shared through INSTANCE, whose click method has an empty body
 * and takes no action.
 */
package app.auth.listeners;

import android.content.DialogInterface;

public final class RegisterNoopListener implements DialogInterface.OnClickListener {

    public static final RegisterNoopListener INSTANCE = new RegisterNoopListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
