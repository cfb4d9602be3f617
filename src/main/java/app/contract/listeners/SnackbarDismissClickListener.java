/*
 * Dismisses the stored snackbar whenever the view this listener is attached to is tapped.
 */
package app.contract.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissClickListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }

    public SnackbarDismissClickListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
