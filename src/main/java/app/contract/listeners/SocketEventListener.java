package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * Registers a BdataDecryptCallback on the socket under the name bdata_<fileId>_<fileKey>.
 */
public final class SocketEventListener implements o.b.c.a.a_2 {
    public final ContractFileDetailsActivity activity;
    public final o.b.b.k_2 socket;

    public SocketEventListener(final ContractFileDetailsActivity activity, final o.b.b.k_2 socket){
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public void call(final Object[] args) {
        ContractFileDetailsActivity instance = this.activity;
        o.b.b.k_2 socketInstance = this.socket;
        // The result is discarded, but args must be non-empty with a non-null first element or
        // this throws.
        args[0].toString();

        socketInstance.c(
                "bdata_" + instance.fileId + "_" + instance.fileKey,
                new BdataDecryptCallback(instance, socketInstance)
        );
    }

}
