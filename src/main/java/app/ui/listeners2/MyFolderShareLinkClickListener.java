package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends a share-link request for one file with the chosen expiry, download permission and view
 * limit. Version ids are added when the host holds any. The reply goes to ShareLinkCallback with
 * the button, flag and image. The expiry counter and the view-limit array are shared holders read
 * at click time.
 */
public final class MyFolderShareLinkClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final CircularProgressButton button;
    public final String fileId;
    /**
     * Sent through string concatenation, so the request carries the counter's current decimal
     * value, such as "3600".
     */
    public final AtomicInteger expireTime;
    public final Switch downloadSwitch;
    public final String[] timesView;
    /**
     * Only forwarded to ShareLinkCallback; the request's downloadable parameter comes from the
     * switch.
     */
    public final boolean downloadable;
    public final ImageView imageView;

    public MyFolderShareLinkClickListener(MyFolderFragment host, CircularProgressButton button,
                                   String fileId, AtomicInteger expireTime,
                                   Switch downloadSwitch, String[] timesView,
                                   boolean downloadable, ImageView imageView) {
        this.host = host;
        this.button = button;
        this.fileId = fileId;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.timesView = timesView;
        this.downloadable = downloadable;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        host.preferences.disableClickTemporarily(v);
        Objects.requireNonNull(button);
        // The remaining parameters are added to the map this helper returns, and fileId is passed
        // to it.
        HashMap params = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "fileId", fileId);
        params.put("expiretime", "" + expireTime);
        params.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        params.put("timesview", timesView[0]);
        // An empty sharedVersionIds string means no versions, so isVersion and versionIds are left
        // out of the request.
        if (!host.sharedVersionIds.equalsIgnoreCase("")) {
            params.put("isVersion", "1");
            ArrayList syncList = new ArrayList<>();
            TextHelpers.addAndPutJsonList(syncList, host.sharedVersionIds, syncList, params, "versionIds");
        }
        ApiClient.getApiService().shareFileWithUser(params, host.authToken).enqueue(new ShareLinkCallback(host, button, downloadable, imageView));
    }
}
