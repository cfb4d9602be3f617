package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Posted task that shows the add-user guide on addUserButton under the id "addUserButton".
 */
public final class AddUserButtonRunnable implements Runnable {
    public final ContractAddUserActivity activity;

    @Override
    public final void run() {
        activity.showGuide(activity.addUserButton, "addUserButton", true);
    }

    public AddUserButtonRunnable(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }
}
