package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Objects;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

/**
 * When called, it removes this file's uploads_temp entry from connection and then disconnects it.
 */
public final class UploadTempCallListener implements Emitter.Listener {
    public final ContractFileDetailsActivity activity;
    public final Socket connection;

    @Override
    public final void call(Object[] args) {
        Objects.requireNonNull(activity);
        // Any exception, including one from an empty args array, is printed and swallowed. If an
        // earlier step throws, disconnect() is skipped.
        try {
            // The key joins the file and user ids: file 12 and user 7 give "uploads_temp_12_7".
            String key = String.format("uploads_temp_%s_%s", activity.fileId, activity.currentUserId);
            connection.off(key);
            args[0].toString();
            connection.disconnect();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public UploadTempCallListener(ContractFileDetailsActivity contractFileDetailsActivity, Socket connection) {
        this.activity = contractFileDetailsActivity;
        this.connection = connection;
    }
}
