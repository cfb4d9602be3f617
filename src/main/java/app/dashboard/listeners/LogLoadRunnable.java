/*
 * Calls loadLogs(true) on the held LogActivity when run, whereas LogScrollListener calls
 * loadLogs(false) when paging.
 */
package app.dashboard.listeners;

import com.welnolia.banjiapp.ui.dashboard.LogActivity;

public final class LogLoadRunnable implements Runnable {
    public final LogActivity activity;

    @Override
    public final void run() {
        this.activity.loadLogs(true);
    }

    public LogLoadRunnable(LogActivity logActivity) {
        this.activity = logActivity;
    }
}
