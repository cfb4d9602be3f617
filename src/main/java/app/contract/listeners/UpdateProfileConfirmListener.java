package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Confirm button handler: closes the dialog first, then opens the profile to edit.
 */
public final class UpdateProfileConfirmListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity activity;

    public UpdateProfileConfirmListener(UploadContractSubFolderActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openProfileForEdit();
    }
}
