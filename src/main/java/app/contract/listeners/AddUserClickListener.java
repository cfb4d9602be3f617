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
        activity.sessionManager.disableClickTemporarily(view);
        activity.sessionManager.bounceViewStrong(view);
        // With GONE the view also gives up its layout space.
        activity.usernameClickActionView.setVisibility(View.GONE);
        activity.toggleUserList(true);
    }

    public AddUserClickListener(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }
}
