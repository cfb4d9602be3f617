/*
 * Click handler on the favorites screen that gives touch feedback and then only dismisses the file
 * picker dialog.
 */
package app.ui.listeners2;

import android.view.View;

import app.helpers2.AppUtils;

public final class FavoritesPickerDismissListener implements View.OnClickListener {

    public final FavoritesFragment owner;

    @Override
    public final void onClick(View v) {
        AppUtils prefs = owner.prefs;
        prefs.disableClickTemporarily(v);
        prefs.bounceViewStrong(v);
        owner.filePickerDialog.dismiss();
    }

    public FavoritesPickerDismissListener(FavoritesFragment owner) {
        this.owner = owner;
    }
}
