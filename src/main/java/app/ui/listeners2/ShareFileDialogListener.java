/*
 * Dialog button handler that shares one signature document: it dismisses the dialog, shows the
 * fragment's sharing progress helper, and posts share=1, the document id and its coordinates as
 * JSON to shareFile, leaving the reply to BSignShareFileCallback with the same position. The
 * document is looked up at position within the first entry of the fragment's fileList.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Listener which handles when user shares a file
 */
public final class ShareFileDialogListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment fragment;
    public final int position;

    public ShareFileDialogListener(BSignDashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BSignDashboardFragment dashboardFragment = fragment;
        int pos = position;

        dialog.dismiss();
        dashboardFragment.sharedFileHelper.show();

        HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("share", "1");
        // position must be valid within fileList.get(0) or the lookup fails; both parameters read
        // the same item again.
        shareParams.put("fileId", ((SignDocumentDetails) TextHelpers.getSignatureItemAt(dashboardFragment.fileList.get(0), pos)).getDocumentId());
        shareParams.put("coordinates", new Gson().toJson(((SignDocumentDetails) TextHelpers.getSignatureItemAt(dashboardFragment.fileList.get(0), pos)).getCoordinates()));

        ApiClient.getService().shareFile(shareParams, dashboardFragment.accessToken)
                .enqueue(new BSignShareFileCallback(dashboardFragment, pos));
    }

}
