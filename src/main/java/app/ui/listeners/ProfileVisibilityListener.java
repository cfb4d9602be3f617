package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.views.SwitchButton;

import app.core.AppServices;
import app.helpers.TextHelpers;

import java.util.HashMap;

public final class ProfileVisibilityListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public ProfileVisibilityListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        ProfileActivity profileActivity = this.activity;

        // One update request is sent per toggle.
        HashMap params = TextHelpers.callBuildAndNewMap(profileActivity.loadingHelper);
        // Checked maps to "public" and unchecked to "private".
        params.put("profileType", isChecked ? "public" : "private");

        // The callback gets the same flag so it can act on the state that was requested.
        AppServices.getApi().updateProfile(params, profileActivity.accessToken).enqueue(new ShareVisibilityCallback(profileActivity, isChecked));
    }
}
