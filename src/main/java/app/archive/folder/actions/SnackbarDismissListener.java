/*
 * Action handler that dismisses the snackbar it holds; ResultSnackbarCallback uses it for its
 * dismiss action.
 */
package app.archive.folder.actions;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener
{
    public final Snackbar snackbar;

    public SnackbarDismissListener(final Snackbar snackbar)
    {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(final View view)
    {
        snackbar.dismiss();
    }
}
