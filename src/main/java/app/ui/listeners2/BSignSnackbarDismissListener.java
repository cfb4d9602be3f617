/*
 * Dismisses the Snackbar given at construction whenever the view it is attached to is tapped, and
 * keeps no other state.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class BSignSnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public BSignSnackbarDismissListener(Snackbar mySnackbar) {
        snackbar = mySnackbar;
    }
    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }
}
