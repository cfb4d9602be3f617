/*
 * Completion listener for the Firebase instance id task: on success it sets fcmToken on the
 * launcher activity and saves it under the FCM_TOKEN preference, otherwise it only logs a warning.
 */
package app.ui.listeners;

import android.util.Log;

import com.welnolia.banjiapp.ui.LauncherActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Stores the Firebase messaging token once the instance id task completes.
 */
public final class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    public final LauncherActivity activity;

    public FcmTokenListener(LauncherActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w("FcmTokenListener", new StringBuilder().append("getInstanceId failed").append(task.getException()).toString());
        } else {
            // Appending to an empty string turns a null token into the text null instead of a null
            // reference.
            activity.fcmToken = "" + task.getResult().getToken();
            activity.sessionManager.savePreference("FCM_TOKEN", activity.fcmToken);
        }
    }
}
