package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * Calls j on cacheStore and then hides progress.
 */
public final class CleanupRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;
    public final o.b.b.k_2 cacheStore;

    public CleanupRunnable(ViewFilesDetailsActivity activity, o.b.b.k_2 cacheStore) {
        this.activity = activity;
        this.cacheStore = cacheStore;
    }

    @Override
    public final void run() {
        ViewFilesDetailsActivity activity = this.activity;
        o.b.b.k_2 cacheStore = this.cacheStore;
        try {
            // If j throws, hideProgress is skipped and progress stays visible.
            cacheStore.j();
            activity.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
