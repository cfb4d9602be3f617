package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes a bottom sheet from the activity. Before dismissing, it passes the tapped view to the
 * session's disableClickTemporarily.
 */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        sheet.dismiss();
    }

    public BottomSheetDismissClickListener(UploadContractSubFolderActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }
}
