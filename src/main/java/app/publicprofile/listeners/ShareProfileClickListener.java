/*
 * Share option in the profile bottom sheet: it blocks repeat taps, bounces the label and closes
 * the sheet. It then sends a plain-text ACTION_SEND intent with the profile link built from the
 * username through the system chooser.
 */
package app.publicprofile.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareProfileClickListener implements View.OnClickListener {

    public final PublicProfileActivity activity;

    public final TextView label;

    public final BottomSheetDialog sheet;

    public ShareProfileClickListener(PublicProfileActivity activity, TextView label, BottomSheetDialog sheet) {
        this.activity = activity;
        this.label = label;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        activity.preferences.bounceViewStrong(label);
        sheet.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Shareable link.");
        intent.putExtra(Intent.EXTRA_TEXT, "https://files.example/userprofile/" + activity.profileUsername);
        // createChooser makes the platform show the app picker each time instead of a default
        // share target; the second argument is the picker title.
        activity.startActivity(Intent.createChooser(intent, "Banji-app"));
    }

}
