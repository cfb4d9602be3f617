/*
 * Opens the app's system settings screen from the profile page, after debouncing the tap and
 * playing a light bounce on it.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class CameraSettingsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public CameraSettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        activity.session.bounceViewLight(view);

        activity.openAppSettings();
    }
}
