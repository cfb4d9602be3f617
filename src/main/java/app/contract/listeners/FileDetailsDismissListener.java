package app.contract.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the given bottom sheet. Reading dialog_download has no effect on the dismissal.
 */
public final class FileDetailsDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog appDialog = this.dialog;
        int initMarker = ContractFileDetailsActivity.dialog_download;
        appDialog.dismiss();
    }

    public FileDetailsDismissListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
