package app.contract.listeners;

import android.content.DialogInterface;

import android.view.View;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import api.model.document.SignedDocument;
import app.helpers.TextHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Dialog button handler that sends the id of the file at a list position to the server.
 */
public final class ConfirmFileDeleteListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final int position;

    public ConfirmFileDeleteListener(UploadContractSubFolderActivity uploadContractSubFolderActivity, int position) {
        this.activity = uploadContractSubFolderActivity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // The position indexes the first list in fileList. The item there must be a
        // SignedDocument or the cast throws.
        String fileId = ((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getId();
        // The progress bar appears before the request is sent.
        activity.mProgressBar.setVisibility(View.VISIBLE);
        ArrayList fileIds = new ArrayList();
        HashMap params = new HashMap();
        // A single id still goes inside a list, sent under the "fileId" key.
        fileIds.add(fileId);
        TextHelpers.putJsonAndGetService(fileIds, params, "fileId").removeFile(params, activity.accessToken).enqueue(new UploadCallback(activity));
    }
}
