/*
 * Click handler that dismisses the Snackbar given to its constructor; the clicked view is ignored.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class ArchiveSnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();
    }

    public ArchiveSnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
