/*
 * Last handler in the socket chain: it unsubscribes the "uploads_temp_<fileId>_<userId>" key and
 * then disconnects the socket. The key uses activity.fileId and the profile's "_id", which is
 * empty when there is no profile.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;

import org.json.JSONException;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

/**
 * Last step of the cleanup chain: removes the "uploads_temp_" entry, then disconnects the socket.
 */
public final class UploadTempCleanupListener implements Emitter.Listener {
    public final ViewFilesDetailsActivity activity;
    public final Socket socket;

    public UploadTempCleanupListener(ViewFilesDetailsActivity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public final void call(Object[] args) {
        try {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("uploads_temp_");
            String activityFileId = activity.fileId;
            localStringBuilder.append(activityFileId);
            localStringBuilder.append("_");
            AppUtils appUtils = activity.fileActionHelper;
            String userId = "";
            try {
                boolean bl = appUtils.getUserProfile() != null;
                if (bl) {
                    userId = appUtils.getUserProfile().getString("_id");
                }
            } catch (JSONException e) { e.printStackTrace(); }
            localStringBuilder.append(userId);
            String string = localStringBuilder.toString();
            // For fileId "f1" and user "u9" the key is "uploads_temp_f1_u9"; off removes every
            // listener on that key.
            socket.off(string);
            // If the argument array is empty this throws, which is caught, and the disconnect is
            // skipped.
            args[0].toString();
            // Disconnecting comes last, after the unsubscribe above; any exception in this block
            // is only printed.
            socket.disconnect();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
