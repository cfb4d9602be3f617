/*
 * Completion handler for the Firebase instance id task on the register screen. A failed task logs
 * a warning with its exception and leaves fcmToken as it was; a successful one stores the token in
 * the activity's fcmToken.
 */
package app.auth.listeners;

import android.util.Log;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Objects;

import app.helpers.TextHelpers;

/**
 * Stores the FCM token from the Task result when the task succeeds.
 */
public final class RegisterInstanceIdListener implements OnCompleteListener {
    public final AppRegisterActivity activity;

    public RegisterInstanceIdListener(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("RegisterInstanceIdListener", TextHelpers.newBuilderWith("getInstanceId failed").append(task.getException()).toString());
            return;
        }
        InstanceIdResult result = (InstanceIdResult) task.getResult();
        // A null result on success throws NullPointerException before fcmToken is set.
        Objects.requireNonNull(result);
        activity.fcmToken = result.getToken();
    }
}
