/*
 * Completion handler for the Firebase instance id task. On failure it logs a warning with the
 * exception and leaves the token unchanged; on success it copies the token string into the login
 * activity's fcmToken.
 */
package app.auth.listeners;

import android.util.Log;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Objects;

import app.helpers.TextHelpers;

/**
 * Stores the FCM token from the Task result when the task succeeds.
 */
public final class LoginInstanceIdListener implements OnCompleteListener {
    public final AppLoginActivity activity;

    public LoginInstanceIdListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("LoginInstanceIdListener", TextHelpers.newBuilderWith("getInstanceId failed").append(task.getException()).toString());
            return;
        }
        StringBuilder sb = TextHelpers.newBuilderWith("");
        InstanceIdResult result = (InstanceIdResult) task.getResult();
        // A successful task with a null result throws NullPointerException here, before fcmToken
        // is changed.
        Objects.requireNonNull(result);
        activity.fcmToken = sb.append(result.getToken()).toString();
    }
}
