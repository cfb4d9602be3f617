package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import io.socket.client.Socket;

/**
 * Disconnects the socket and then hides progress.
 */
public final class CleanupRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;
    public final Socket socket;

    public CleanupRunnable(ViewFilesDetailsActivity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
    }

    @Override
    public final void run() {
        try {
            // If disconnect throws, hideProgress is skipped and progress stays visible.
            socket.disconnect();
            activity.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
