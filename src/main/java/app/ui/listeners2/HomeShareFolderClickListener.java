/*
 * Sends a request to share a folder with the chosen settings and hands the reply to
 * FileShareCallback, which shares the link and clicks imageView. The expiry, view limit and
 * download switch are read at click time from shared holders, so the values sent are the ones set
 * in the dialog after this listener was built.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class HomeShareFolderClickListener implements View.OnClickListener {
    public final HomeDashboardFragment host;
    public final CircularProgressButton button;
    public final String fileId;
    public final AtomicInteger expireTime;
    public final String[] viewLimit;
    public final Switch downloadSwitch;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        host.sessionManager.disableClickTemporarily(view);
        HashMap map = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "fileId", fileId);
        map.put("sharetype", "folder");
        // String concatenation calls the AtomicInteger's toString, which gives its current value,
        // for example 3600.
        map.put("expiretime", "" + expireTime);
        // The switch is sent as 1 when checked and 0 otherwise; viewLimit[0] goes in as it is.
        map.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        map.put("timesview", viewLimit[0]);
        ApiClient.service().shareFileWithUser(map, host.authToken).enqueue(new FileShareCallback(host, button, imageView));
    }

    public HomeShareFolderClickListener(HomeDashboardFragment homeDashboardFragment, CircularProgressButton circularProgressButton, String fileId, AtomicInteger expireTime, Switch downloadSwitch, String[] viewLimit, ImageView imageView) {
        this.host = homeDashboardFragment;
        this.button = circularProgressButton;
        this.fileId = fileId;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.viewLimit = viewLimit;
        this.imageView = imageView;
    }
}
