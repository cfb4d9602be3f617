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
        ProfileActivity profileActivity = this.activity;
        // Nothing happens while biometricPending is set.
        if (!profileActivity.biometricPending) {
            try {
                AppUtils appUtils = profileActivity.session;
                Objects.requireNonNull(appUtils);
                boolean notificationEnabled;
                try {
                    // With no profile, notifications count as disabled and the update is sent as
                    // false.
                    notificationEnabled = appUtils.getUserProfile() != null
                            ? new Gson().fromJson(appUtils.getUserProfile().getString("notification"), NotificationSetting.class).isEnabled() : false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing "notification" key counts as enabled, so the confirmation dialog
                    // appears.
                    notificationEnabled = true;
                }
                if (!notificationEnabled) {
                    profileActivity.updateNotificationPreference(false);
                } else {
                    // The dialog cannot be cancelled, so the user must pick the positive or
                    // negative button.
                    new MaterialAlertDialogBuilder(profileActivity, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(profileActivity.session).getNotifications()).setMessage(ApiClient.getStrings(profileActivity.session).getDisabledNotification()).setCancelable(false).setPositiveButton(ApiClient.getStrings(profileActivity.session).getYes(), new ProfileDialogListener(profileActivity)).setNegativeButton(ApiClient.getStrings(profileActivity.session).getNoLabel(), new NotificationRevertListener(profileActivity)).show();
                }
            } catch (Exception e) {
                // Any other failure, such as malformed notification JSON, is printed and the
                // switch change is dropped.
                e.printStackTrace();
            }
        }
    }
}
