/*
 * Builds the parameters for sharing a contract file or folder as a signing document and sends them
 * with the activity's access token. Expiry, download permission and view count come from an
 * AtomicInteger, a Switch and a String array shared with the caller, so their values at tap time
 * go into the request. ShareFileCallback gets the button and image view to handle the reply.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.network.RequestKeys;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final CircularProgressButton downloadButton;
    public final String fileId;
    public final boolean isFolder;
    public final AtomicInteger expireTime;
    public final Switch downloadSwitch;
    public final String[] viewTimes;
    public final ImageView imageView;

    public ShareLinkClickListener(UploadContractSubFolderActivity activity, CircularProgressButton downloadButton, String fileId, boolean isFolder, AtomicInteger expireTime, Switch downloadSwitch, String[] viewTimes, ImageView imageView) {
        this.activity = activity;
        this.downloadButton = downloadButton;
        this.fileId = fileId;
        this.isFolder = isFolder;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.viewTimes = viewTimes;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        activity.session.disableClickTemporarily(v);
        // The map comes from the helper, which is also given the download button and the fileId
        // pair; every key below is added to it.
        HashMap setButtonStateAndPutPair = TextHelpers.setButtonStateAndPutPair(downloadButton, RequestKeys.ParamsKey, "fileId", fileId);
        // sharetype is added only for folders; for a single file the key is absent.
        if (isFolder) {
            setButtonStateAndPutPair.put("sharetype", "folder");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // Appending the AtomicInteger writes its current decimal value, so 7 becomes "7".
        sb.append(expireTime);
        setButtonStateAndPutPair.put("expiretime", sb.toString());
        setButtonStateAndPutPair.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        // Only the first element of viewTimes is sent, so the array needs at least one entry.
        setButtonStateAndPutPair.put("timesview", viewTimes[0]);
        // issigndoc is "1" for every share made here.
        setButtonStateAndPutPair.put("issigndoc", "1");
        ApiClient.getService().shareFileWithUser(setButtonStateAndPutPair, activity.accessToken).enqueue(new ShareFileCallback(activity, downloadButton, imageView));
    }
}
