/*
 * Submit handler for the home dashboard's share options: it blocks repeat clicks, builds the
 * request map through TextHelpers with the button and the file id, then adds the expire time, a
 * downloadable flag from the switch and the first view-count option, and sends it to
 * shareFileWithUser. When the fragment holds version ids in sharedVersionIds, isVersion=1 and a
 * versionIds list are added as well. FileShareLinkCallback receives the button and the image view
 * for the reply.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShareOptionsClickListener implements View.OnClickListener {
    public final HomeDashboardFragment owner;
    public final CircularProgressButton submitButton;
    public final String fileId;
    /**
     * Read only at submit, so the request carries whatever value it holds at that moment.
     */
    public final AtomicInteger expireTime;
    public final Switch downloadSwitch;
    public final String[] timesViewOptions;
    public final ImageView imageView;

    public ShareOptionsClickListener(HomeDashboardFragment owner, CircularProgressButton submitButton, String fileId, AtomicInteger expireTime, Switch downloadSwitch, String[] timesViewOptions, ImageView imageView) {
        this.owner = owner;
        this.submitButton = submitButton;
        this.fileId = fileId;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.timesViewOptions = timesViewOptions;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        HomeDashboardFragment archiveDashboardFragment = owner;
        CircularProgressButton circularProgressButton = submitButton;
        String str = fileId;
        AtomicInteger atomicInteger = expireTime;
        Switch switchDl = downloadSwitch;
        String[] strArr = timesViewOptions;
        ImageView imageView2 = imageView;
        archiveDashboardFragment.sessionManager.disableClickTemporarily(v);
        HashMap<String, String> params = TextHelpers.setButtonStateAndPutPair(circularProgressButton, app.network.RequestKeys.ParamsKey, "fileId", str);

        // String concatenation calls AtomicInteger.toString(), which gives the current value, e.g.
        // 7 becomes "7".
        params.put("expiretime", "" + atomicInteger);
        params.put("downloadable", switchDl.isChecked() ? "1" : "0");
        // Only element 0 is sent, so the array must hold at least one entry.
        params.put("timesview", strArr[0]);

        // An empty sharedVersionIds means a plain file share and skips the version parameters.
        if (!archiveDashboardFragment.sharedVersionIds.equalsIgnoreCase("")) {
            params.put("isVersion", "1");
            ArrayList<String> versionIdsList = new ArrayList<>();
            TextHelpers.addAndPutJsonList(versionIdsList, archiveDashboardFragment.sharedVersionIds, versionIdsList, params, "versionIds");
        }

        ApiClient.getService().shareFileWithUser(params, archiveDashboardFragment.authToken)
                .enqueue(new FileShareLinkCallback(archiveDashboardFragment, circularProgressButton, imageView2));
    }
}
