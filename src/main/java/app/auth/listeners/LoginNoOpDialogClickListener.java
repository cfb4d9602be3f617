/*
 * Dialog button handler whose click does nothing; because it keeps no state, one shared instance
 * serves every use.
 */
package app.auth.listeners;

import android.content.DialogInterface;

/**
 * No-op click listener for dialog buttons.
 */
public final class LoginNoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final LoginNoOpDialogClickListener instance = new LoginNoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
