/*
 * Runs on demand to reload the details screen that belongs to a DateChangeCallback, reading that
 * callback's activity field only when run is called.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ActivityRefreshRunnable implements Runnable {
    public final DateChangeCallback task;

    public ActivityRefreshRunnable(final DateChangeCallback task){
        this.task = task;
    }

    @Override
    public void run() {
        // The activity comes from the task at run time, so the callback's activity field must be
        // set by then.
        ContractFileDetailsActivity.reloadActivity(this.task.activity);
    }
}
