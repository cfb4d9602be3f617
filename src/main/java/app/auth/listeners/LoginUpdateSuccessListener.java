/*
 * Receives the Play Core app update info after a successful check. When an update is available and
 * the immediate type is allowed, it starts the full-screen immediate update flow over the login
 * activity with request code 1001, which comes back with the activity result. Otherwise no update
 * is started. A failure to launch the flow only prints a stack trace.
 */
package app.auth.listeners;

import android.content.IntentSender;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Handles successful fetch of in-app update info: prompts an immediate update if available.
 */
public final class LoginUpdateSuccessListener implements OnSuccessListener {
    public final AppUpdateManager updateManager;
    public final AppLoginActivity activity;

    public LoginUpdateSuccessListener(AppLoginActivity activity, AppUpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast assumes the task result is an AppUpdateInfo; any other type throws
        // ClassCastException.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            appUpdateInfo.installStatus();
        }
    }
}
