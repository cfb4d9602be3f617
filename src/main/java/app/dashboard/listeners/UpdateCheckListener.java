/*
 * Receives Play Core app-update info and, when an update is available and allowed, starts an
 * immediate update flow through the activity's appUpdateManager.
 */
package app.dashboard.listeners;

import android.content.IntentSender;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class UpdateCheckListener implements OnSuccessListener {
    public final HomeNavigationActivity activity;

    @Override
    public final void onSuccess(Object result) {
        // The raw OnSuccessListener delivers Object, so the result must be an AppUpdateInfo, or
        // this cast throws.
        AppUpdateInfo info = (AppUpdateInfo) result;
        // Only a blocking full-screen update is started, never a flexible one.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // Request code 1001 identifies the update flow's result when it returns to the
                // activity.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1001);
            } catch (IntentSender.SendIntentException e) {
                // A launch failure is only printed, and the app carries on without updating.
                e.printStackTrace();
            }
        } else {
            info.installStatus();
        }
    }

    public UpdateCheckListener(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
