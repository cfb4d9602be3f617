package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * This wraps stepperDialog.finish(true) in a Runnable so it can be posted for later.
 */
public final class CompleteStepperRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;

    public CompleteStepperRunnable(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.stepperDialog.finish(true);
    }
}
