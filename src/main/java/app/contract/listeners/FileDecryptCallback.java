package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.helpers.TextHelpers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Objects;

/**
 * Socket listener for the "file_decrypt_<fileId>_<userId>" event. It drops that event's
 * listeners from the socket, hides progress on the UI thread, then subscribes to the "upload_temp_" step.
 */
public final class FileDecryptCallback implements Emitter.Listener {
    public final ContractFileDetailsActivity activity;
    public final Socket socket;

    public FileDecryptCallback(final ContractFileDetailsActivity contractfiledetailsactivity, final Socket socket) {
        this.activity = contractfiledetailsactivity;
        this.socket = socket;
    }

    @Override
    public final void call(final Object[] args) {
        Objects.requireNonNull(activity);
        try {
            socket.off("file_decrypt_" + activity.fileId + "_" + activity.currentUserId);
            // Result discarded. A missing first argument throws here and is caught, skipping the
            // hide.
            args[0].toString();
            activity.runOnUiThread(new FileDecryptDoneRunnable(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the next subscription happens even if the earlier steps threw.
        socket.on(TextHelpers.newBuilderWith("upload_temp_").append(activity.fileId).append("_").append(activity.currentUserId).toString(), new UploadTempCallListener(activity, socket));
    }
}
