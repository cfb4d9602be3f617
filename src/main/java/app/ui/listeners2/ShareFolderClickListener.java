/*
 * Sends a folder share request when tapped. It gathers the file id, expiry time, download
 * permission and view count into a request map and queues shareFileWithUser.
 * FolderShareLinkCallback handles the reply using the same button and image view.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class ShareFolderClickListener implements View.OnClickListener {
    public ShareFolderClickListener(MyFolderFragment owner, CircularProgressButton button,
                                    String fileId, AtomicInteger expireTime, Switch downloadSwitch, String[] timesView, ImageView imageView) {
        this.owner = owner;
        this.button = button;
        this.fileId = fileId;
        this.expireTime = expireTime;
        this.downloadSwitch = downloadSwitch;
        this.timesView = timesView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        owner.preferences.disableClickTemporarily(view);
        Objects.requireNonNull(button);
        // The map returned here already carries fileId, and the remaining share parameters are
        // added to it below.
        HashMap map = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "fileId", fileId);
        map.put("sharetype", "folder");
        // Reads the AtomicInteger when tapped, so changes made before the tap are included; a
        // value of 7 is sent as "7".
        map.put("expiretime", "" + expireTime);
        // Download permission is sent as "1" when the switch is checked and "0" otherwise.
        map.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
        // timesView is a holder array, so its first element is read at tap time.
        map.put("timesview", timesView[0]);
        ApiClient.getApiService().shareFileWithUser(map, owner.authToken)
                .enqueue(new FolderShareLinkCallback(owner, button, imageView));
    }

    public final MyFolderFragment owner;
    public final CircularProgressButton button;
    public final String fileId;
    /**
     * Shared mutable expiry value, read only when the button is tapped.
     */
    public final AtomicInteger expireTime;
    public final Switch downloadSwitch;
    public final String[] timesView;
    public final ImageView imageView;
}
