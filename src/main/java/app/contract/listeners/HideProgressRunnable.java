package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * Ends stepperDialog's loading state; posted with runOnUiThread because views change only on the main thread.
 */
public final class HideProgressRunnable implements Runnable {
    public final ContractFileDetailsActivity activity;

    public HideProgressRunnable(final ContractFileDetailsActivity contractfiledetailsactivity) {
        this.activity = contractfiledetailsactivity;
    }

    @Override
    public final void run() {
        activity.stepperDialog.finish(false);
    }
}
