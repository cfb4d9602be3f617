package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class SnackbarActionListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Snackbar snackbar;

    public SnackbarActionListener(ProfileActivity profileActivity, Snackbar snackbar) {
        this.activity = profileActivity;
        this.snackbar = snackbar;
    }

    /**
     * The snackbar action dismisses the snackbar, hides the loader, then calls logoutSession on
     * the session again.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        snackbar.dismiss();
        activity.loadingHelper.dismiss();
        activity.session.logoutSession();
    }
}
