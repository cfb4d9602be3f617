/*
 * Runs on a socket event for the open contract file and subscribes a BdataDecryptCallback to a
 * name built from the activity's fileId and currentUserId, which are read when the event fires.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;

/**
 * Registers a BdataDecryptCallback on the socket under the name bdata_<fileId>_<currentUserId>.
 */
public final class SocketEventListener implements Emitter.Listener {
    public final ContractFileDetailsActivity activity;
    public final Socket socket;

    public SocketEventListener(final ContractFileDetailsActivity activity, final Socket socket){
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public void call(final Object[] args) {
        // This line needs at least one non-null argument; an empty array or a null first entry
        // throws before anything is registered.
        args[0].toString();

        // socket.on adds a listener and removes none, so each event that reaches this method adds
        // another BdataDecryptCallback for the same name.
        socket.on(
                "bdata_" + activity.fileId + "_" + activity.currentUserId,
                new BdataDecryptCallback(activity, socket)
        );
    }

}
