/*
 * Hides the add-user screen's progress view when run. It holds the activity so the change can be
 * queued and applied later.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class AddUserHideProgressRunnable implements Runnable {
    /**
     * The activity is read only when run() executes.
     */
    public final ContractAddUserActivity activity;

    public AddUserHideProgressRunnable(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }

    @Override
    public final void run() {
        // GONE hides the progress bar and frees its layout space.
        this.activity.progressView.setVisibility(View.GONE);
    }
}
