/*
 * Dismisses the bottom sheet it holds on any tap and does nothing else, so it fits any view that
 * should only close that sheet.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FolderShareSheetCloseListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public FolderShareSheetCloseListener(BottomSheetDialog myBottomSheetDialog) {
        dialog = myBottomSheetDialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
