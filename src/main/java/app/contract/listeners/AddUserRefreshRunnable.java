package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Hides the progress view, then reloads users from the current selection. It touches views, so it
 * has to run on the UI thread.
 */
public final class AddUserRefreshRunnable implements Runnable {
    public final ContractAddUserActivity activity;

    @Override
    public final void run() {
        ContractAddUserActivity activity = this.activity;
        activity.progressView.setVisibility(View.GONE);
        activity.loadUsers(activity.selectedUsers);
    }

    public AddUserRefreshRunnable(ContractAddUserActivity activity) {
        this.activity = activity;
    }
}
