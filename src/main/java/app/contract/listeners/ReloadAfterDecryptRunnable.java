package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import io.socket.client.Socket;

import java.util.Objects;

/**
 * Disconnects the socket, then refreshes the PDF view. Any exception is printed and swallowed.
 * If disconnect throws, the refresh is skipped.
 */
public final class ReloadAfterDecryptRunnable implements Runnable {
    public final ContractFileDetailsActivity activity;
    public final Socket socket;

    public ReloadAfterDecryptRunnable(final ContractFileDetailsActivity contractfiledetailsactivity, final Socket socket) {
        this.activity = contractfiledetailsactivity;
        this.socket = socket;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            socket.disconnect();
            activity.refreshPdfView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
