/*
 * Third handler in the socket chain. On the "file_decrypt_" event it unsubscribes that key, posts
 * CancelStepperCompletionRunnable to the UI thread, and subscribes UploadTempCleanupListener to
 * "upload_temp_<fileId>_<userId>" on the same socket. The user id comes from the profile's "_id"
 * and is empty when the profile is missing or cannot be read.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import org.json.JSONException;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

public final class FileDecryptListener implements Emitter.Listener {
    public final ViewFilesDetailsActivity activity;
    public final Socket socket;

    public FileDecryptListener(ViewFilesDetailsActivity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public final void call(Object[] args) {
        try {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("file_decrypt_");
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
            // Unsubscribing first means a repeated "file_decrypt_" event no longer reaches this
            // listener, even if a later step fails.
            socket.off(string);
            // This runs inside the try and after off. An empty array or a null first element skips
            // the UI post, but the key is already unsubscribed and the next step below is still
            // registered.
            args[0].toString();
            activity.runOnUiThread(new CancelStepperCompletionRunnable(activity));
        } catch (Exception e) { e.printStackTrace(); }


        // Example: fileId "f1" and user id "u9" give "upload_temp_f1_u9"; with no profile the key
        // is "upload_temp_f1_".
        StringBuilder tempBuilder = TextHelpers.newBuilderWith("upload_temp_");
        tempBuilder.append(activity.fileId);
        tempBuilder.append("_");
        AppUtils appUtils = activity.fileActionHelper;
        String userId = "";
        try {
            boolean bl = appUtils.getUserProfile() != null;
            if (bl) {
                userId = appUtils.getUserProfile().getString("_id");
            }
        } catch (JSONException e) { e.printStackTrace(); }
        tempBuilder.append(userId);
        String tempKey = tempBuilder.toString();
        socket.on(tempKey, new UploadTempCleanupListener(activity, socket));
    }
}
