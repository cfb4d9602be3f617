/*
 * Handles the notification switch on ProfileActivity. It reads the stored notification JSON into
 * NotificationSetting. When that setting is off, it updates the activity's preference with false
 * directly. When it is on, a non-cancelable dialog asks for confirmation, with
 * ProfileDialogListener on yes and NotificationRevertListener on no.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;

import app.api.model.notification.NotificationSetting;
import app.helpers2.AppUtils;
import app.network.ApiClient;

/**
 * Acts on the stored notification setting, not on the new switch value isChecked.
 */
public final class NotificationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public NotificationSwitchListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        // While biometricPending is set nothing runs: no dialog and no preference update.
        if (!activity.biometricPending) {
            try {
                AppUtils appUtils = activity.session;
                Objects.requireNonNull(appUtils);
                boolean notificationEnabled;
                try {
                    // No profile yields false, but a JSON error such as a missing "notification"
                    // key yields true, so the two cases take opposite branches.
                    notificationEnabled = appUtils.getUserProfile() != null
                            ? new Gson().fromJson(appUtils.getUserProfile().getString("notification"), NotificationSetting.class).isEnabled() : false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    notificationEnabled = true;
                }
                if (!notificationEnabled) {
                    activity.updateNotificationPreference(false);
                } else {
                    new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(activity.session).getNotifications()).setMessage(ApiClient.getStrings(activity.session).getDisabledNotification()).setCancelable(false).setPositiveButton(ApiClient.getStrings(activity.session).getYes(), new ProfileDialogListener(activity)).setNegativeButton(ApiClient.getStrings(activity.session).getNoLabel(), new NotificationRevertListener(activity)).show();
                }
            } catch (Exception e) {
                // Any other exception, such as a Gson parse failure, is printed and the tap has no
                // further effect.
                e.printStackTrace();
            }
        }
    }
}
