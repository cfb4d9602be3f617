/*
 * Runnable that ConfigResponseCallback posts with a 500 ms delay; when run, it shows a new
 * HomeDashboardFragment in the held activity.
 */
package app.dashboard.listeners;

import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import app.ui.listeners2.HomeDashboardFragment;

public final class DelayedShowRunnable implements Runnable {
    public final HomeNavigationActivity activity;

    @Override
    public final void run() {
        this.activity.showFragment(new HomeDashboardFragment());
    }

    public DelayedShowRunnable(HomeNavigationActivity activity) {
        this.activity = activity;
    }
}
