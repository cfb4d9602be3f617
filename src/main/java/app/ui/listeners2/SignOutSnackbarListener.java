package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SignOutSnackbarListener implements View.OnClickListener {
    public final HomeDashboardFragment owner;
    public final Snackbar snackbar;

    public SignOutSnackbarListener(HomeDashboardFragment owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        HomeDashboardFragment dashboardFragment = owner;
        Snackbar mSnackBar = snackbar;
        // The snackbar is closed and the progress indicator is shown first, so it is visible while
        // logoutSession ends the portal session and logs out.
        mSnackBar.dismiss();
        dashboardFragment.progressHelper.show();
        dashboardFragment.sessionManager.logoutSession();
    }
}
