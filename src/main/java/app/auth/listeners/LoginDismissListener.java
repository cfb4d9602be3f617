/*
 * Stateless dialog button handler, shared through the single INSTANCE, that dismisses whichever
 * dialog delivered the click and ignores the button index.
 */
package app.auth.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

public final class LoginDismissListener implements DialogInterface.OnClickListener {

    public static final LoginDismissListener INSTANCE = new LoginDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultStatus = AppLoginActivity.defaultRequestCode;
        dialogInterface.dismiss();
    }
}
