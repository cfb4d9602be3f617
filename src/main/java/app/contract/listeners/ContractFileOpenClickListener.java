/*
 * Click handler that stores a title and content when it is built. On click it briefly disables the
 * view and shows the activity's update-dates dialog with that text and the flag false.
 * ContractFileActionClickListener calls the same dialog with empty strings and true.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class ContractFileOpenClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final String title;
    public final String content;

    public ContractFileOpenClickListener(final ContractFileDetailsActivity activity, final String title, final String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onClick(final View view) {
        activity.sessionManager.disableClickTemporarily(view);
        activity.showUpdateDatesDialog(title, content, false);
    }
}
