package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Switches the screen to user search. It hides the username action view and shows the buttons again.
 */
public final class AddUserClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;

    @Override
    public final void onClick(View view) {
        ContractAddUserActivity contractAddUserActivity = this.activity;
        contractAddUserActivity.sessionManager.disableClickTemporarily(view);
        contractAddUserActivity.sessionManager.bounceViewStrong(view);
        // With GONE the view also gives up its layout space.
        contractAddUserActivity.usernameClickActionView.setVisibility(View.GONE);
        contractAddUserActivity.toggleUserList(true);
    }

    public AddUserClickListener(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }
}
