/*
 * Dismisses the bottom sheet it was built with when the view is clicked, and does nothing else
 * with the click.
 */
package m.e.a.j.movefile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MoveFileDialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public MoveFileDialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
