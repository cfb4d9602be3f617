/*
 * When its own event fires, registers a DecryptCleanupListener on the event named
 * "bdata_<fileId>_<userId>" of the same socket.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;

import org.json.JSONException;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

/**
 * First step of the cleanup chain: hands the "bdata_" key to a DecryptCleanupListener.
 */
public final class BdataLoadListener implements Emitter.Listener {
    public final ViewFilesDetailsActivity activity;
    public final Socket socket;

    public BdataLoadListener(ViewFilesDetailsActivity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public final void call(Object[] args) {
        // This call is kept only because it can throw: with an empty array or a null first
        // argument the method ends here and no listener is registered.
        args[0].toString();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("bdata_");
        String activityFileId = activity.fileId;
        localStringBuilder.append(activityFileId);
        localStringBuilder.append("_");
        AppUtils appUtils = activity.fileActionHelper;
        // If there is no profile or reading "_id" fails, the id stays empty, so file id "f1" gives
        // "bdata_f1_" instead of "bdata_f1_u9".
        String userId = "";
        try {
            boolean bl = appUtils.getUserProfile() != null;
            if (bl) {
                userId = appUtils.getUserProfile().getString("_id");
            }
        } catch (JSONException e) { e.printStackTrace(); }
        localStringBuilder.append(userId);
        String bdataKey = localStringBuilder.toString();
        // socket.on adds a listener rather than replacing one, so each time this event fires
        // another DecryptCleanupListener is attached to the same key.
        socket.on(bdataKey, new DecryptCleanupListener(activity, socket));
    }
}
