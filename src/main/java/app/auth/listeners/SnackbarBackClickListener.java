/*
 * Snackbar action that first dismisses its own snackbar, then runs the register activity's back
 * handling as if the user had pressed back. Both objects are fixed at construction.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarBackClickListener implements View.OnClickListener {
    public final AppRegisterActivity owner;
    public final Snackbar snackbar;

    public SnackbarBackClickListener(AppRegisterActivity owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
        owner.onBackPressed();
    }
}
