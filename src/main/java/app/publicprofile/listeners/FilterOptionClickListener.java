/*
 * Bottom-sheet option handler: it briefly blocks repeat taps, bounces the option's label and
 * closes the sheet. It then opens a ShareQrDialog for the profile username, styled with the filter
 * bottom-sheet theme.
 */
package app.publicprofile.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import app.files.dialog.ShareQrDialog;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FilterOptionClickListener implements View.OnClickListener {

    public final PublicProfileActivity activity;

    public final TextView label;

    public final BottomSheetDialog sheet;

    public FilterOptionClickListener(PublicProfileActivity activity, TextView label, BottomSheetDialog sheet) {
        this.activity = activity;
        this.label = label;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        activity.preferences.bounceViewStrong(label);
        // The sheet is closed before the new dialog is built; the dialog is created for its side
        // effects, and no reference to it is kept.
        sheet.dismiss();

        new ShareQrDialog(activity, R.style.FilterBottomSheetDialog, activity.preferences, activity.profileUsername);
    }

}
