/*
 * Each instance serves only the Snackbar passed to its constructor; a click on the view it is set
 * on dismisses that Snackbar.
 */
package app.auth.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Dismisses a Snackbar instance.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();
    }
}
