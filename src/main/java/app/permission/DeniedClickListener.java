package app.permission;

import android.content.DialogInterface;

import com.welnolia.banjiapp.functions.Security.runtimePermission.PermissionsActivity;

/**
 * Finishes the permission screen when the dialog's button is clicked
 */
public class DeniedClickListener implements DialogInterface.OnClickListener {
    /**
     * Used for the button on the dialog shown after permissions are denied.
     */
    public final PermissionsActivity activity;

    public DeniedClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Any button of this dialog ends the screen, whatever its "which" value.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finish callback
        activity.finishWithCallback();
    }
}
