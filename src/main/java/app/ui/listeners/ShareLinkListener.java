/*
 * Snackbar action that dismisses the snackbar and opens a plain-text share chooser. The shared
 * text is the first share message, a space, the profile's username, a space, and the second share
 * message. A missing profile or a missing username key leaves the name empty, which puts two
 * spaces between the messages.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;

import app.network.ApiClient;

/**
 * Dismisses the snackbar and opens a share chooser with a text that contains the user name.
 */
public final class ShareLinkListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final Snackbar snackbar;

    public ShareLinkListener(ProfileActivity activity, Snackbar snackbar) {

        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shareable link.");

        StringBuilder text = new StringBuilder().append(ApiClient.getStrings(activity.session).getShareUsernameMessageOne()).append(" ");

        String userName;
        try {
            if (activity.session.getUserProfile() != null) {
                userName = activity.session.getUserProfile().getString("username");
            } else {
                userName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userName = "";
        }

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                text.append(userName).append(" ").append(ApiClient.getStrings(activity.session).getShareUsernameMessageTwo()).toString());

        // createChooser shows the system picker each time instead of a remembered default app,
        // with the fixed Banji-app text as its title.
        activity.startActivity(Intent.createChooser(shareIntent, "Banji-app"));
    }
}
