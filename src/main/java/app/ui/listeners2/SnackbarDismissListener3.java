package app.ui.listeners2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click listener that only dismisses the snackbar it was built with.
 */
public final class SnackbarDismissListener3 implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();
    }

    public SnackbarDismissListener3(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
