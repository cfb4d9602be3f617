package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Hides the progress view, then lays out the signatories' boxes again. It touches views, so it
 * has to run on the UI thread.
 */
public final class AddUserRefreshRunnable implements Runnable {
    public final ContractAddUserActivity activity;

    @Override
    public final void run() {
        activity.progressView.setVisibility(View.GONE);
        activity.loadUsers();
    }

    public AddUserRefreshRunnable(ContractAddUserActivity activity) {
        this.activity = activity;
    }
}
