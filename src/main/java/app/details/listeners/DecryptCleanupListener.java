/*
 * Second handler in the socket chain. On the "bdata_" event it unsubscribes that key, ends the
 * stepper's loading state on the UI thread, and then subscribes FileDecryptListener to
 * "file_decrypt_<fileId>_<userId>". Both keys are built from activity.fileId and the profile's
 * "_id" in the same way BdataLoadListener builds its key, so the first one matches that
 * registration.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import org.json.JSONException;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

public final class DecryptCleanupListener implements Emitter.Listener {
    public final ViewFilesDetailsActivity activity;
    public final Socket socket;

    public DecryptCleanupListener(ViewFilesDetailsActivity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public final void call(Object[] args) {
        // This sits outside the try, so an empty argument array or a null first element propagates
        // out, and neither the unsubscribe nor the next registration happens.
        args[0].toString();
        try {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("bdata_");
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
            String bdataKey = localStringBuilder.toString();
            // off removes every listener on this key, including duplicates left by repeated
            // registrations.
            socket.off(bdataKey);
            // runOnUiThread makes sure HideLoaderRunnable changes the stepper dialog on the main
            // thread.
            activity.runOnUiThread(new HideLoaderRunnable(activity));
        } catch (Exception e) { e.printStackTrace(); }

        // This step runs even if the block above failed, because that block's exceptions are
        // caught, so the next handler is still registered.
        StringBuilder tempBuilder = TextHelpers.newBuilderWith("file_decrypt_");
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
        socket.on(tempKey, new FileDecryptListener(activity, socket));
    }
}
