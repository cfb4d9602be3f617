package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import io.socket.client.Socket;

/**
 * Calls j on cacheStore and then hides progress.
 */
public final class CleanupRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;
    public final Socket cacheStore;

    public CleanupRunnable(ViewFilesDetailsActivity activity, Socket cacheStore) {
        this.activity = activity;
        this.cacheStore = cacheStore;
    }

    @Override
    public final void run() {
        try {
            // If j throws, hideProgress is skipped and progress stays visible.
            cacheStore.disconnect();
            activity.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
