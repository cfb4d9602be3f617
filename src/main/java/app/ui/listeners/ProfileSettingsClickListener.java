/*
 * Shows an info dialog on ProfileActivity with the my-signature title and the signature usage
 * description that ApiClient.getStrings provides for the current session.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.network.ApiClient;

public final class ProfileSettingsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.showInfoDialog(ApiClient.getStrings(activity.session).getMySignature(), ApiClient.getStrings(activity.session).getSignatureUsageDescription());
    }

    public ProfileSettingsClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
