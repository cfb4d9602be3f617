/*
 * Dismisses the bottom sheet it was built with when the view is clicked, and does nothing else
 * with the click.
 */
package app.details.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ViewFilesDialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ViewFilesDialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
