/*
 * Socket listener for one step of a chained sequence of events. When the "bdata_<fileId>_<userId>"
 * event fires, it unsubscribes that event, posts HideProgressRunnable to the UI thread, and
 * subscribes FileDecryptCallback to the matching "file_decrypt_" event. The activity's fileId and
 * currentUserId must already be set, because both event names are built from them.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.helpers.TextHelpers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Objects;

public final class BdataDecryptCallback implements Emitter.Listener {
    public final ContractFileDetailsActivity activity;
    public final Socket socket;

    public BdataDecryptCallback(final ContractFileDetailsActivity contractfiledetailsactivity, final Socket socket) {
        this.activity = contractfiledetailsactivity;
        this.socket = socket;
    }

    @Override
    public final void call(final Object[] array) {
        Objects.requireNonNull(activity);
        // This read sits outside the try, so an empty argument array or a null first element
        // throws before the listener is removed.
        array[0].toString();
        try {
            socket.off("bdata_" + activity.fileId + "_" + activity.currentUserId);
            activity.runOnUiThread(new HideProgressRunnable(activity));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This subscription runs after the try, so it still happens if the off call or the post
        // fails.
        socket.on(TextHelpers.newBuilderWith("file_decrypt_").append(activity.fileId).append("_").append(activity.currentUserId).toString(), new FileDecryptCallback(activity, socket));
    }
}
