/*
 * Confirm-button handler for a dialog shown over ContractAddUserActivity. It uses the activity's
 * sessionManager for the tap guard and the bounce, then calls the activity's loadUsers.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class ContractAddUserConfirmListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;
    public final Dialog dialog;

    public ContractAddUserConfirmListener(ContractAddUserActivity contractAddUserActivity, Dialog dialog) {
        this.activity = contractAddUserActivity;
        this.dialog = dialog;
    }

    /**
     * Places the chosen signatories' boxes, then dismisses this dialog. Repeat
     * taps are briefly blocked.
     */
    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        activity.sessionManager.bounceViewStrong(view);
        // loadUsers is called while the dialog is still showing; the dismiss follows only once it
        // returns.
        activity.loadUsers();
        dialog.dismiss();
    }
}
