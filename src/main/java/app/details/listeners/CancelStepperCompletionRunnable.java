/*
 * Reads stepperDialog from the activity when it runs, not when it is built, so it finishes
 * whichever dialog the activity holds at that moment.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * Finishes stepperDialog with false whenever it is run.
 */
public final class CancelStepperCompletionRunnable implements Runnable {
    public CancelStepperCompletionRunnable(ViewFilesDetailsActivity viewFilesDetailsActivity) {
        this.activity = viewFilesDetailsActivity;
    }

    public final ViewFilesDetailsActivity activity;

    @Override
    public final void run() {
        this.activity.stepperDialog.finish(false);
    }
}
