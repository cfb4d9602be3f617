/*
 * A dialog button handler that closes the dialog, then calls submitSignStatus on the upload
 * sub-folder activity for the stored position with false and an empty string.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Objects;

public final class FolderCancelDialogListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity caller;
    public final int position;

    public FolderCancelDialogListener(UploadContractSubFolderActivity caller, int position) {
        this.caller = caller;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(caller);
        dialog.dismiss();
        caller.submitSignStatus(position, false,"");
    }
}
