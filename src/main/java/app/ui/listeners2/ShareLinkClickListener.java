/*
 * Sends a request to share a signed document from the fragment when the share button is tapped. It
 * gathers the file id, share type, expiry, download permission and view limit into a request map.
 * The call is enqueued with the fragment's access token, and BSignShareLinkCallback handles the
 * result with the same button and status icon.
 */
package app.ui.listeners2;

import android.view.View;
import app.network.RequestKeys;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.network.ApiClient;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShareLinkClickListener implements android.view.View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final CircularProgressButton button;
    public final String fileId;
    public final boolean shareAsFolder;
    public final AtomicInteger expireTime;
    public final Switch downloadSwitch;
    public final String[] viewLimits;
    public final ImageView statusIcon;

    public ShareLinkClickListener(BSignDashboardFragment fragment, CircularProgressButton button, String fileId, boolean shareAsFolder, AtomicInteger expireTime, Switch downloadSwitch, String[] viewLimits, ImageView statusIcon) {
        this.fragment = fragment;
        this.button = button;
        this.fileId = fileId;
        this.shareAsFolder = shareAsFolder;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.viewLimits = viewLimits;
        this.statusIcon = statusIcon;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        Objects.requireNonNull(button);
        // The helper changes the button's state and returns the map already holding the file id.
        HashMap params = TextHelpers.setButtonStateAndPutPair(button, RequestKeys.ParamsKey, "fileId", fileId);
        if(shareAsFolder){ params.put("sharetype","folder");}
        // Concatenation uses AtomicInteger's toString, which is its current value, so 7 is sent as
        // "7".
        params.put("expiretime",""+ expireTime);
        params.put("downloadable", downloadSwitch.isChecked()?"1":"0");
        // Read from the shared array at click time, so a value written there after construction is
        // the one sent.
        params.put("timesview",viewLimits[0]);
        params.put("issigndoc","1");
        // The call runs asynchronously, and onClick returns before any response arrives.
        ApiClient.getService().shareFileWithUser(params, fragment.accessToken)
                .enqueue(new BSignShareLinkCallback(fragment,button, statusIcon));
    }
}
