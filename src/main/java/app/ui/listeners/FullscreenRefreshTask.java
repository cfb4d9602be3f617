/*
 * Runnable that only asks the fullscreen details activity to rebuild its page layout, so that call
 * can be posted or delayed.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

public final class FullscreenRefreshTask implements Runnable {
    public final FullscreenDetailsActivity activity;

    public FullscreenRefreshTask(FullscreenDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.updatePageLayout();
    }
}
