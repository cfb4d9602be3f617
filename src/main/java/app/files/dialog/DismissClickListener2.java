package app.files.dialog;

import android.view.View;

/**
 * Closes the given filter sheet on click.
 */
public final class DismissClickListener2 implements View.OnClickListener {
   public final FilterBottomSheetDialog dialog;

   @Override
public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DismissClickListener2(FilterBottomSheetDialog dialog) {
      this.dialog = dialog;
   }
}
