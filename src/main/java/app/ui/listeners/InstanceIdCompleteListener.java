package app.ui.listeners;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.LauncherActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public final class InstanceIdCompleteListener implements OnCompleteListener<InstanceIdResult> {
    public final LauncherActivity activity;

    public InstanceIdCompleteListener(final LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task<InstanceIdResult> task) {
        // On failure fcmToken is left as it was and the launch continues without it.
        if (!task.isSuccessful()) {
            // The failure message is built but not used
            TextHelpers.newBuilderWith("getInstanceId failed").append(task.getException()).toString();
            activity.launchAuth();
        } else {
            // Appending to an empty builder turns a null token into the text "null" rather than a
            // null field.
            StringBuilder builder = TextHelpers.newBuilderWith("");
            InstanceIdResult result = task.getResult();
            activity.fcmToken = builder.append(result.getToken()).toString();
            // Runs only after fcmToken is set, so the launch continues with the token in place.
            activity.continueLaunch();
        }
    }
}
