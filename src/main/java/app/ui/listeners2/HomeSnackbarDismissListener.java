/*
 * Click handler that dismisses the snackbar passed at construction, whichever view was clicked.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class HomeSnackbarDismissListener implements View.OnClickListener {
    public HomeSnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }

    public final Snackbar snackbar;
}
