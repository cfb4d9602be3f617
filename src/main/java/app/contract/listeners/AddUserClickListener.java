package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Switches the screen to user search. It hides the username action view and turns search on.
 */
public final class AddUserClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;

    @Override
    public final void onClick(View view) {
        ContractAddUserActivity contractAddUserActivity = this.activity;
        contractAddUserActivity.utils.disableClickTemporarily(view);
        contractAddUserActivity.utils.bounceViewStrong(view);
        // 8 is View.GONE, so the view also gives up its layout space.
        contractAddUserActivity.usernameClickActionView.setVisibility(8);
        contractAddUserActivity.setSearchEnabled(true);
    }

    public AddUserClickListener(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }
}
