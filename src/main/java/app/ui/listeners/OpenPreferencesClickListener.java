/*
 * On click, dismisses the dialog it was built with, then calls showPreferencesDialog on
 * ProfileActivity, replacing one dialog with the other in that order.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.Objects;

public final class OpenPreferencesClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public OpenPreferencesClickListener(ProfileActivity profileActivity, Dialog dialog) {
        this.activity = profileActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.showPreferencesDialog();
    }
}
