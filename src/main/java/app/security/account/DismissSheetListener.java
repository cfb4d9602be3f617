/*
 * Click handler that dismisses the bottom sheet it holds; the country picker puts it on its close
 * image so the non-cancelable sheet can still be closed.
 */
package app.security.account;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {
  public final BottomSheetDialog sheet;

  @Override
  public final void onClick(final View it) {
    this.sheet.dismiss();
  }

  public DismissSheetListener(BottomSheetDialog sheet) {
    this.sheet = sheet;
  }
}
