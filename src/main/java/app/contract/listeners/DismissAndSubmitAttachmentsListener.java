/*
 * A tap closes the given dialog and then asks the activity to submit its attachments.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class DismissAndSubmitAttachmentsListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final Dialog dialog;

    public DismissAndSubmitAttachmentsListener(ContractFileDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.sessionManager.disableClickTemporarily(v);
        // The dialog is dismissed before submitAttachments is called, so that call never finds it
        // still open.
        dialog.dismiss();
        activity.submitAttachments();
    }
}
