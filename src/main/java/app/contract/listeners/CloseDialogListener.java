package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Click handler whose only effect is closing the given dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = UploadContractSubFolderActivity.REQUEST_CODE;
        this.dialog.dismiss();
    }
}
