package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class ProfileClickListener3 implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileClickListener3(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;

        // Debounces the tap and plays the light bounce before the app settings page opens.
        activity.session.disableClickTemporarily(view);
        activity.session.bounceViewLight(view);

        activity.openAppSettings();
    }
}
