/*
 * Click handler that opens the profile screen's info dialog, using the localized contact-us string
 * as the title and get-in-touch text as the message.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.network.ApiClient;

public final class ContactOptionsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ContactOptionsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.showInfoDialog(ApiClient.getStrings(activity.session).getContactUs(), ApiClient.getStrings(activity.session).getGetInTouch());
    }
}
