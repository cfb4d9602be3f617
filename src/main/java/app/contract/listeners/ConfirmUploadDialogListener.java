/*
 * Dialog button handler that first dismisses the dialog and then calls deleteItem on the upload
 * activity with an empty string, true and false. The button index is never read, so every button
 * does the same.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Objects;

public final class ConfirmUploadDialogListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity activity;

    public ConfirmUploadDialogListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.deleteItem("", true, false);
    }
}
