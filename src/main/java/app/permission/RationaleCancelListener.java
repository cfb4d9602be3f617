package app.permission;

import android.content.DialogInterface;

import com.welnolia.banjiapp.functions.Security.runtimePermission.PermissionsActivity;

/**
 * Finishes the permission screen when the dialog is cancelled
 */
public class RationaleCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Handles the rationale dialog being dismissed without a button.
     */
    public final PermissionsActivity activity;

    public RationaleCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Back or an outside touch ends the screen just as a button would.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Finish callback
        activity.finishWithCallback();
    }
}
