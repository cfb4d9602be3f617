/*
 * Click handler that dismisses the snackbar it was built with; showSnackbarWithDuration uses it
 * for its Dismiss action.
 */
package app.ui.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCloseListener implements View.OnClickListener {
  public final Snackbar snackbar;

  @Override public final void onClick(View view) {
    snackbar.dismiss();
  }

  public SnackbarCloseListener(Snackbar snackbar) {
    this.snackbar = snackbar;
  }
}
