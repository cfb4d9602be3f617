/*
 * Click handler for the bottom sheet: it briefly disables the clicked view, bounces the given text
 * view, dismisses the sheet and opens a plain-text share chooser. The shared text is a fixed
 * profile address followed by the username from the session profile. Without a profile or a
 * username key, only the fixed address is shared.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONException;

/**
 * Closes the bottom sheet and opens a share chooser with the user's profile link.
 */
public final class ShareProfileListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final TextView textView;
    public final BottomSheetDialog bottomSheet;

    public ShareProfileListener(ProfileActivity activity, TextView textView, BottomSheetDialog bottomSheet) {

        this.activity = activity;
        this.textView = textView;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {

        activity.session.disableClickTemporarily(v);
        activity.session.bounceViewStrong(textView);
        bottomSheet.dismiss();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shareable link.");

        StringBuilder link = new StringBuilder().append("https://files.example/userprofile/");

        String userName;
        try {
            // The profile is read twice, once for the null check and once for the value; getString
            // throws JSONException when the key is absent, and the catch turns that into an empty
            // name.
            if (activity.session.getUserProfile() != null) {
                userName = activity.session.getUserProfile().getString("username");
            } else {
                userName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userName = "";
        }

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link.append(userName).toString());

        activity.startActivity(Intent.createChooser(shareIntent, "Banji-app"));
    }
}
