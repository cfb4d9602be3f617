/*
 * Opens the QR sharing dialog from the profile bottom sheet. It debounces the tap, animates the
 * status text and closes the sheet. It then reads the username from the stored profile JSON and
 * passes it, with the session, to a new ShareQrDialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.files.dialog.ShareQrDialog;
import app.helpers2.AppUtils;

import org.json.JSONException;

public final class ProfileFilterClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public final TextView statusView;
    public final BottomSheetDialog sheet;

    public ProfileFilterClickListener(ProfileActivity activity, TextView statusView, BottomSheetDialog sheet) {
        this.activity = activity;
        this.statusView = statusView;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        // The bounce plays on the status text, not on the tapped view that was debounced.
        activity.session.bounceViewStrong(statusView);
        sheet.dismiss();

        AppUtils session = activity.session;
        String username;
        try {
            if (session.getUserProfile() != null) {
                // org.json getString throws when the key is missing, and the catch turns that into
                // an empty username.
                username = session.getUserProfile().getString("username");
            } else {
                username = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            username = "";
        }
        // The dialog gets an empty username when no profile exists. The instance is not kept here.
        new ShareQrDialog(activity,
                R.style.FilterBottomSheetDialog,
                session,
                username);
    }
}
