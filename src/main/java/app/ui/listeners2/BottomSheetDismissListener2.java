package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Button that only closes the given bottom sheet; no other state changes.
 */
public final class BottomSheetDismissListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public BottomSheetDismissListener2(BottomSheetDialog myBottomSheetDialog) {
        dialog = myBottomSheetDialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
