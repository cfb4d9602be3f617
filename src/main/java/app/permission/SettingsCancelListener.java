package app.permission;

import android.content.DialogInterface;

import com.welnolia.banjiapp.functions.Security.runtimePermission.PermissionsActivity;

/**
 * Finishes the permission screen when the dialog is cancelled
 */
public class SettingsCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Handles the settings dialog being dismissed without a button.
     */
    public final PermissionsActivity activity;

    public SettingsCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling still goes through finishWithCallback, so the result is always reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Finish callback
        activity.finishWithCallback();
    }
}
