/*
 * Wraps ViewFilesDetailsActivity.hideProgress in a Runnable, so hiding the progress indicator can
 * be scheduled instead of called directly.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public class HideProgressRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;

    public HideProgressRunnable(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
