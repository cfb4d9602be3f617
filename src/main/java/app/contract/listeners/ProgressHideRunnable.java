package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * Finishes the sign helper of the activity, passing true.
 */
public final class ProgressHideRunnable implements Runnable {
    public final ContractFileDetailsActivity caller;

    public ProgressHideRunnable(ContractFileDetailsActivity caller) {
        this.caller = caller;
    }

    @Override
    public final void run() {
        caller.stepperDialog.finish(true);
    }
}
