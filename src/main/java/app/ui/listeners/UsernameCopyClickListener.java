package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import app.network.ApiClient;

/**
 * Copies the displayed username to the clipboard. The confirmation snackbar offers a share action.
 */
public final class UsernameCopyClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public UsernameCopyClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        profileActivity.session.bounceViewStrong(profileActivity.userNameText);
        profileActivity.session.triggerFeedback(null);
        ClipboardManager clipboard = (ClipboardManager) profileActivity.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("username", profileActivity.userNameText.getText());
        // Without a clipboard service nothing is copied and no snackbar appears, though the bounce
        // and feedback have already run.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            // The snackbar stays for 5000 ms. Its action gets the snackbar itself through
            // ShareLinkListener.
            Snackbar snackbar = Snackbar.make(profileActivity.session.getRootView(profileActivity), ApiClient.getStrings(profileActivity.session).getUsernameCopied(), 5000);
            snackbar.setAction(ApiClient.getStrings(profileActivity.session).getShare(), new ShareLinkListener(profileActivity, snackbar));
            snackbar.show();
        }
    }
}
