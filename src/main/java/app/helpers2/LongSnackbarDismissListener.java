/*
 * Holds one Snackbar and dismisses it on any click. The clicked view itself is ignored.
 */
package app.helpers2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class LongSnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }

    public LongSnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
