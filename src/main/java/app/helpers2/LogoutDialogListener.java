/*
 * Signs the user out by removing the stored PORTAL_TOKEN preference, dismissing the dialog, then
 * calling finishAffinity on BaseApp.currentActivity.
 */
package app.helpers2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.BaseApp;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final AppUtils session;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        session.removePreference("PORTAL_TOKEN");
        dialog.dismiss();
        BaseApp.currentActivity.finishAffinity();
    }

    public LogoutDialogListener(AppUtils session) {
        this.session = session;
    }
}
