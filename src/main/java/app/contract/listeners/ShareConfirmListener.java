/*
 * Runs when the user confirms sharing. It closes the confirm dialog, shows the activity's loading
 * dialog and sends a share request for the document at the given position. The request carries
 * share set to 1, the document id and its coordinates as JSON, and is authorized with the
 * activity's access token. Its reply goes to an UploadSubFolderCallback holding the same position.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import app.network.ApiClient;
import api.model.document.SignedDocument;
import app.helpers.TextHelpers;

public final class ShareConfirmListener implements DialogInterface.OnClickListener{
    public final UploadContractSubFolderActivity activity;
    public final int position;

    public ShareConfirmListener(UploadContractSubFolderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        di.dismiss();
        activity.loadingDialog.show();
        Gson gson = new Gson();
        HashMap<String, String> map =  new HashMap<>();
        map.put("share", "1");
        // position indexes only the first entry of fileList. The same item is read twice,
        // once for its id and once for its coordinates.
        map.put("fileId", ((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getId());
        // Gson turns the coordinates object into a JSON string because the request map only holds
        // String values.
        map.put("coordinates", gson.toJson(((SignedDocument)
                TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getCoordinates()));

        ApiClient.getService().shareFile(map, activity.accessToken)
                .enqueue(new UploadSubFolderCallback(activity, position));
    }
}
