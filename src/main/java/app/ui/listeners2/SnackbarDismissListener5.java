/*
 * Click handler that dismisses the snackbar it was created with; the clicked view is ignored.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener5 implements View.OnClickListener {
    public final Snackbar snackbar;
    public SnackbarDismissListener5(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }
}
