/*
 * Click handler that throttles the tapped view, then shows the info dialog with the localized
 * share-public-profile title and its description text.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.network.ApiClient;

public final class ShareOptionsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ShareOptionsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        activity.showInfoDialog(ApiClient.getStrings(activity.session).getSharePublicProfile(), ApiClient.getStrings(activity.session).getViewPublicProfileDescription());
    }
}
