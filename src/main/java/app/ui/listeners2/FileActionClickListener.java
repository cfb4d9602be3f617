/*
 * Dialog button handler that removes one signed document from the signing dashboard. It dismisses
 * the dialog, reads the document id at the stored position, shows the progress bar and sends a
 * removeFile request whose reply BSignRemoveItemsCallback handles.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.view.View;

import api.model.signature.SignDocumentDetails;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FileActionClickListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final int position;
    public FileActionClickListener(BSignDashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BSignDashboardFragment dashboard = fragment;
        Objects.requireNonNull(dashboard);
        dialog.dismiss();

        // position indexes into the first entry of fileList, so it must match the item chosen when
        // this listener was built, and fileList must not be empty.
        String fileId = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position))
                .getDocumentId();

        fragment.mProgressBar.setVisibility(View.VISIBLE);

        ArrayList<String> fileIds = new ArrayList<>();
        HashMap<String, String> fileHash = new HashMap<>();

        fileIds.add(fileId);

        // The single id is wrapped in a list and passed with the empty fileHash and the key
        // "fileId" to putJsonAndGetService; the same fileHash then goes to removeFile together
        // with the access token.
        TextHelpers.putJsonAndGetService(fileIds, fileHash, "fileId")
                .removeFile(fileHash, fragment.accessToken).enqueue(new BSignRemoveItemsCallback(fragment));
    }
}
