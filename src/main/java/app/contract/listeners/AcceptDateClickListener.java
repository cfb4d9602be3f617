/*
 * Handles a tap by briefly disabling the tapped view through the session, then calls the
 * file-details activity's submitDecision with an empty string.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class AcceptDateClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        activity.submitDecision("");
    }

    public AcceptDateClickListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }
}
