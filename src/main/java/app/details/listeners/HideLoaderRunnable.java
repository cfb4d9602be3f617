/*
 * DecryptCleanupListener posts this through runOnUiThread, so finish(false) runs on the main
 * thread; stepperDialog must already be set on the activity.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * Ends the progress stepper's loading state.
 */
public final class HideLoaderRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;

    public HideLoaderRunnable(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.stepperDialog.finish(false);
    }
}
