package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.network.ApiClient;

/**
 * Click Listener implementation to display an information dialog on the profile screen
 */
public final class ProfileInfoClickListener implements View.OnClickListener {

    // Context
    public final ProfileActivity activity;

    public ProfileInfoClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Strings are fetched on each click, so the dialog shows whatever getStrings returns at that
     * moment.
     */
    @Override
    public final void onClick(View v) {
        activity.showInfoDialog(ApiClient.getStrings(activity.session).getInfo(),
                ApiClient.getStrings(activity.session).getInfoMessage());
    }
}
