/*
 * Dialog button handler that closes the dialog, then launches whichever activity is registered as
 * the main entry of the email app category.
 */
package app.auth.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * "Open mail" of the reset-link-sent dialog: closes it and opens the device's mail app.
 */
public final class LoginSuccessDialogNegativeClickListener implements DialogInterface.OnClickListener {
    public final AppLoginActivity activity;

    public LoginSuccessDialogNegativeClickListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        // NEW_TASK lets the mail app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no mail app is installed, startActivity throws. The exception is caught and only
        // logged, so the tap just closes the dialog.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
