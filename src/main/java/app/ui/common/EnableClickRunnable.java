/*
 * Runnable that makes a view clickable again; debounceClick posts it with a delay to end a click
 * lock.
 */
package app.ui.common;

import android.view.View;

public final class EnableClickRunnable implements Runnable {
  public final View view;

  @Override public final void run() {
    view.setClickable(true);
  }

  public EnableClickRunnable(View view) {
    this.view = view;
  }
}
