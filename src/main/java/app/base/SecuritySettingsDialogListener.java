/*
 * Shared singleton click handler for any dialog button. It hands the dialog and the system
 * security-settings action to TextHelpers to get an intent, then launches it for a result from the
 * current activity.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.BaseApp;

public final class SecuritySettingsDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = BaseApp.appContext;
        String action = "android.settings.SECURITY_SETTINGS";
        Intent intent = TextHelpers.dismissAndCreateIntent(dialogInterface, action);
        try {
            int requestCode = 1024;
            // Request code 1024 tags the result for the current activity, and any failure to
            // launch is swallowed.
            BaseApp.currentActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public static final SecuritySettingsDialogListener INSTANCE = new SecuritySettingsDialogListener();
}
