/*
 * Confirm button of a dialog on the upload sub-folder screen. It briefly blocks repeat clicks,
 * closes the dialog and opens the file screen for the SignedDocument at the stored position in the
 * first entry of fileList.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import api.model.document.SignedDocument;
import app.helpers.TextHelpers;

public final class FolderConfirmClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity caller;
    public final Dialog dialog;
    public final int position;

    public FolderConfirmClickListener(UploadContractSubFolderActivity caller, Dialog dialog, int position) {
        this.caller = caller;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        caller.session.disableClickTemporarily(view);
        dialog.dismiss();
        // The position indexes into fileList.get(0), so fileList must be non-empty and the item
        // there must be a SignedDocument, or the cast fails.
        caller.openFileScreen(position,((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getId(),((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getFileName(),false);
    }
}
