package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import app.dialog.AppDialog;
import app.dialog.LoadingDialog;

/**
 * Close button that dismisses the given loading dialog.
 */
public final class DialogDismissClickListener3 implements View.OnClickListener {
    public final LoadingDialog dialog;
    public DialogDismissClickListener3(LoadingDialog dialog1) {
        dialog = dialog1;
    }
    @Override
    public final void onClick(View v) {
        // The loading dialog is dismissed through its AppDialog type.
        AppDialog appDialog = this.dialog;
        int code = UploadContractSubFolderActivity.requestCode;
        appDialog.dismiss();
    }
}
