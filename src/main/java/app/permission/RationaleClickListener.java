/*
 * Handles the rationale dialog's buttons for the permission screen.
 */
package app.permission;

import android.content.DialogInterface;

import com.welnolia.banjiapp.functions.Security.runtimePermission.PermissionsActivity;

/**
 * Requests the pending permissions on the positive button, otherwise finishes the screen
 */
public class RationaleClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public RationaleClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button asks the system for the pending permissions, with a request
        // code the activity's result handler can match; negative or neutral finishes with the
        // callback.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.requestPermissions(activity.toArray(activity.pendingPermissions),
                    6937);
        }
        else {
            // Finish callback
            activity.finishWithCallback();
        }
    }
}
