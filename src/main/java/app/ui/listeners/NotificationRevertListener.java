/*
 * Dialog button listener that sets the email notification switch back to the setting stored in the
 * session profile, then schedules ResetFlagRunnable half a second later.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.gson.Gson;

import org.json.JSONException;

import app.api.model.notification.NotificationSetting;

/**
 * Closes the dialog and puts the notification switch back to the stored preference.
 */
public final class NotificationRevertListener implements DialogInterface.OnClickListener {

    public final ProfileActivity activity;

    public NotificationRevertListener(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        boolean enabled = true;
        // The flag is raised before setChecked, so any code that reads it while the switch changes
        // sees it set.
        activity.biometricPending = true;

        try {
            // With no profile the switch ends unchecked; if the notification key is missing, the
            // JSONException leaves enabled at its initial true.
            enabled = activity.session.getUserProfile() != null
                    ? new Gson().fromJson(activity.session.getUserProfile().getString("notification"), NotificationSetting.class).isEnabled()
                    : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.emailNotificationSwitch.setChecked(enabled);
        // new Handler() binds to the looper of the calling thread, which is the UI thread for a
        // dialog click.
        new Handler().postDelayed(new ResetFlagRunnable(activity), 500);
    }
}
