/*
 * Throttles the tapped view with disableClickTemporarily and gives it a light bounce, then calls
 * openAppSettings on ProfileActivity, the same steps ProfileViewClickListener takes.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ProfileSecondaryClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        activity.session.bounceViewLight(view);
        activity.openAppSettings();
    }

    public ProfileSecondaryClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
