/*
 * Click handler that copies the shown username to the system clipboard. It bounces the username
 * text and triggers feedback first, then puts the text on the clipboard as plain text labelled
 * "username" and shows a five-second snackbar whose Share action is handled by ShareLinkListener.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import app.network.ApiClient;

public final class UsernameCopyClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public UsernameCopyClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.session.bounceViewStrong(activity.userNameText);
        activity.session.triggerFeedback(null);
        // The clipboard service can be null; then only the bounce and the feedback happen, with no
        // copy and no snackbar.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("username", activity.userNameText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            // 5000 is a custom duration in milliseconds, and the snackbar is handed to
            // ShareLinkListener along with the activity.
            Snackbar snackbar = Snackbar.make(activity.session.getRootView(activity), ApiClient.getStrings(activity.session).getUsernameCopied(), 5000);
            snackbar.setAction(ApiClient.getStrings(activity.session).getShare(), new ShareLinkListener(activity, snackbar));
            snackbar.show();
        }
    }
}
