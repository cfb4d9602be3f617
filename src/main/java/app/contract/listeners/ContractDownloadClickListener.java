/*
 * Builds and sends the share request for the open contract file, then lets ShareLinkCallback
 * handle the reply. The request settings come from shared objects filled in elsewhere: the expiry
 * counter, the downloadable switch and the view-count choice in values. Each click sends a new
 * request.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContractDownloadClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final CircularProgressButton button;
    /**
     * Read at click time, so it holds the last value set before the tap, such as one set by
     * ExpiryPickerListener.
     */
    public final AtomicInteger counter;
    public final Switch downloadSwitch;
    /**
     * Only index 0 is read, so the array must have at least one element.
     */
    public final String[] values;
    public final boolean signDoc;
    public final ImageView imageView;

    public ContractDownloadClickListener(final ContractFileDetailsActivity activity, final CircularProgressButton button, final AtomicInteger counter, final Switch downloadSwitch, final String[] values, final boolean signDoc, final ImageView imageView) {
        this.activity = activity;
        this.button = button;
        this.counter = counter;
        this.downloadSwitch = downloadSwitch;
        this.values = values;
        this.signDoc = signDoc;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        this.activity.sessionManager.disableClickTemporarily(view);
        // The helper sets the button state and returns the map that the fields below are added to.
        final HashMap<String, String> params = TextHelpers.setButtonStateAndNewMap(this.button, app.network.RequestKeys.ParamsKey);
        params.put("fileId", this.activity.fileId);
        // Concatenating the AtomicInteger gives its current int value, for example "600".
        params.put("expiretime", counter + "");
        // The switch maps to "1" or "0", for example checked gives "1".
        params.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        params.put("timesview", values[0]);
        // When signDoc is false the issigndoc key is left out of the map rather than sent as "0".
        if(signDoc){
        params.put("issigndoc", "1");
        }

        ApiClient.getService().shareFileWithUser(params, activity.portalToken).
        enqueue(new ShareLinkCallback(this.activity, this.button, this.imageView));
    }
}
