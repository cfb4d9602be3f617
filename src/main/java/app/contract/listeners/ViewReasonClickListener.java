/*
 * Click handler that keeps the current and proposed date ranges plus a pending label, and turns
 * them into the reason dialog's text on each click.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

/**
 * "View reason" of a date change request: opens the reason dialog, headed by the current and the
 * proposed contract dates.
 */
public final class ViewReasonClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final String startDate;
    public final String endDate;
    public final String proposedStartDate;
    public final String proposedEndDate;
    public final String pending;

    public ViewReasonClickListener(ContractFileDetailsActivity activity, String startDate, String endDate, String proposedStartDate, String proposedEndDate, String pending) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.proposedStartDate = proposedStartDate;
        this.proposedEndDate = proposedEndDate;
        this.pending = pending;
    }

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        // With start "S", end "E", pending "P", proposed "S2" and "E2", the text is "S - E" on the
        // first line and "P S2 - E2" on the second; the other two arguments are always null and 0.
        activity.showDateChangeDialog(startDate + " - " + endDate + "\n" + pending + " " + proposedStartDate + " - " + proposedEndDate, null, 0);
    }
}
