/*
 * Click handler that briefly disables the clicked view and then opens the activity's update-dates
 * dialog with empty title and content and the flag true.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ContractFileActionClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;

    public ContractFileActionClickListener(final ContractFileDetailsActivity contractfiledetailsactivity) {
        this.activity = contractfiledetailsactivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.sessionManager.disableClickTemporarily(view);
        // ContractFileOpenClickListener calls this same method with real text and false.
        activity.showUpdateDatesDialog("", "", true);
    }
}
