package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet it was built with. The clicked view is not used.
 */
public final class DismissSheetClickListener implements View.OnClickListener  {
    public final BottomSheetDialog dialog;

    public DismissSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        AppCompatDialog appDialog = this.dialog;
        int i = DriveAuthenticationActivity.placeholderCode;
        appDialog.dismiss();
    }
}
