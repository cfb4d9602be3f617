/*
 * Dialog button handler that closes the dialog first and then ends the session through the
 * activity's appUtils; the button index is ignored.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

public final class DismissAndLogoutListener implements DialogInterface.OnClickListener {
    public final HomeNavigationActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.appUtils.logoutSession();
    }

    public DismissAndLogoutListener(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
