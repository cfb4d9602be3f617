/*
 * Click handler that dismisses the snackbar it was built with, used as a snackbar action button.
 */
package app.ui.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissAction implements View.OnClickListener {
  public final Snackbar snackbar;

  @Override public final void onClick(View view) {
    snackbar.dismiss();
  }

  public SnackbarDismissAction(Snackbar snackbar) {
    this.snackbar = snackbar;
  }
}
