/*
 * Cancel handler for an upload bottom sheet: it briefly blocks repeat clicks on the tapped view,
 * closes the sheet and clears the activity's stored coordinates string.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity caller;
    public final BottomSheetDialog sheet;

    public BottomSheetCancelClickListener(UploadContractSubFolderActivity caller, BottomSheetDialog sheet) {
        this.caller = caller;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        caller.session.disableClickTemporarily(view);
        sheet.dismiss();
        // Cleared after the sheet is dismissed, so the activity's coordinates field is empty once
        // the sheet is cancelled.
        caller.coordinates = "";
    }
}
