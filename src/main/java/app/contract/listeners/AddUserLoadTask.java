/*
 * Wraps the user-list reload on ContractAddUserActivity in a Runnable, so it can be passed
 * wherever a Runnable is expected.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Calls loadUsers on the given activity.
 */
public final class AddUserLoadTask implements Runnable {
    public final ContractAddUserActivity activity;

    public AddUserLoadTask(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadUsers();
    }
}
