/*
 * Sends a share-link request when the submit button is clicked. It gathers the expiry, item type,
 * download switch, view limit and optional version id into a parameter map, then enqueues
 * shareFileWithUser with the fragment's access token, and ShareLinkCallback handles the reply.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import app.network.ApiClient;

public final class SubmitShareClickListener implements View.OnClickListener {
    public SubmitShareClickListener(SharedWithMeFragment fragment, CircularProgressButton button, String fileId, AtomicInteger expireTime, boolean isFile, Switch downloadSwitch, String[] timesViews, String versionId, ImageView imageView) {
        super();
        this.fragment = fragment;
        this.button = button;
        this.fileId = fileId;
        this.expireTime = expireTime;
        this.isFile = isFile;
        this.downloadSwitch = downloadSwitch;
        this.timesViews = timesViews;
        this.versionId = versionId;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.disableClickTemporarily(view);
        // The helper gets the button and the fileId pair and returns the map that the remaining
        // keys go into.
        HashMap params = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "fileId", fileId);
        // AtomicInteger's toString gives its current value, read at click time; for example, 3600
        // is sent as "3600".
        params.put("expiretime", "" + expireTime);

        // Files send no sharetype key at all.
        if (!isFile) {
            params.put("sharetype", "folder");
        }

        params.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        // Element 0 is read at click time, so a change made to the array after construction is
        // what gets sent.
        params.put("timesview", timesViews[0]);
        // A null or empty versionId sends no version keys.
        if (versionId != null && !versionId.equalsIgnoreCase("")) {
            params.put("isVersion", "1");
            params.put("versionId", versionId);
        }

        // enqueue runs the call asynchronously; its result arrives only in ShareLinkCallback.
        ApiClient.getApiService().shareFileWithUser(params, fragment.accessToken).enqueue(new ShareLinkCallback(fragment, button, imageView));
    }

    public final SharedWithMeFragment fragment;
    public final CircularProgressButton button;
    public final String fileId;
    public final AtomicInteger expireTime;
    public final boolean isFile;
    public final Switch downloadSwitch;
    public final String[] timesViews;
    public final String versionId;
    public final ImageView imageView;
}
