package app.auth.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

public final class RegisterNoopListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state and takes no action of its own when the button is clicked.
     */
    public static final RegisterNoopListener INSTANCE = new RegisterNoopListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultStatus = AppRegisterActivity.DEFAULT_STATUS;
    }
}
