/*
 * Closes the connected-devices bottom sheet held by the security activity when the attached view
 * is clicked.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.SecurityInfoActivity;

public final class SecurityDialogDismissListener implements View.OnClickListener {
    private final SecurityInfoActivity activity;

    public SecurityDialogDismissListener(SecurityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.connectedDevicesSheet.dismiss();
    }
}
