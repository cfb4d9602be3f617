/*
 * Throttles the tapped view and gives it a light bounce through the session before calling
 * openAppSettings on ProfileActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ProfileViewClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        activity.session.bounceViewLight(view);
        activity.openAppSettings();
    }

    public ProfileViewClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
