/*
 * Click handler that sends the share-link request. It builds the parameter map through
 * TextHelpers, which also sets the button state, then adds the file id, expiry, downloadable flag,
 * view limit and the optional signing and version markers. It then clears the activity's versionId
 * and enqueues shareFileWithUser with the auth token, handing the reply to ShareLinkCallback.
 */
package app.details.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final CircularProgressButton button;
    public final AtomicInteger expiry;
    public final Switch downloadSwitch;
    /**
     * Only element 0 is read; it is sent as the timesview parameter.
     */
    public final String[] timesViewOptions;
    public final boolean signDoc;
    public final boolean downloadable;
    public final ImageView imageView;

    public ShareLinkClickListener(ViewFilesDetailsActivity activity, CircularProgressButton button, AtomicInteger expiry, Switch downloadSwitch, String[] timesViewOptions, boolean signDoc, boolean downloadable, ImageView imageView) {
        this.activity = activity;
        this.button = button;
        this.expiry = expiry;
        this.downloadSwitch = downloadSwitch;
        this.timesViewOptions = timesViewOptions;
        this.signDoc = signDoc;
        this.downloadable = downloadable;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.disableClickTemporarily(v);
        HashMap data = TextHelpers.setButtonStateAndNewMap(button, app.network.RequestKeys.ParamsKey);
        data.put("fileId", activity.fileId);
        // Concatenation uses AtomicInteger.toString, which gives the current value as decimal
        // text, so 7 becomes "7".
        data.put("expiretime", expiry + "");
        data.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        data.put("timesview", timesViewOptions[0]);

        if (signDoc) {
            data.put("issigndoc", "1");
        }
        // Version fields are sent only when versionId is non-null and non-empty.
        if (activity.versionId != null && !activity.versionId.equalsIgnoreCase("")) {
            data.put("isVersion", "1");
            data.put("versionId", activity.versionId);
        }
        // Cleared after use so a later share of the current file does not carry this version.
        activity.versionId = "";
        ApiClient.getApiService().shareFileWithUser(data, activity.authToken).enqueue(new ShareLinkCallback(activity, button, downloadable, imageView));
    }
}
