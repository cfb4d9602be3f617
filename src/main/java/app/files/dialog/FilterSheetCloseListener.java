/*
 * A click handler bound to one FilterBottomSheetDialog, which is set at construction and never
 * replaced.
 */
package app.files.dialog;

import android.view.View;

/**
 * Closes the given filter sheet on click.
 */
public final class FilterSheetCloseListener implements View.OnClickListener {
   public final FilterBottomSheetDialog dialog;

   @Override
public final void onClick(View v) {
      // The tapped view is not read.
      this.dialog.dismiss();
   }

   public FilterSheetCloseListener(FilterBottomSheetDialog dialog) {
      this.dialog = dialog;
   }
}
