/*
 * Hides the host fragment's progressView with GONE so it frees its layout space; the field is read
 * when the runnable runs, not when it is constructed.
 */
package app.ui.listeners2;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final HomeDashboardFragment host;

    @Override
    public final void run() {
        host.progressView.setVisibility(View.GONE);
    }

    public HideViewRunnable(HomeDashboardFragment homeDashboardFragment) {
        this.host = homeDashboardFragment;
    }
}
