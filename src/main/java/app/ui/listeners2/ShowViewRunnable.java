/*
 * Posted task that makes host.progressView visible when it runs, so it must run on the main
 * thread.
 */
package app.ui.listeners2;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final HomeDashboardFragment host;

    public ShowViewRunnable(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.progressView.setVisibility(View.VISIBLE);
    }
}
