/*
 * Dialog button handler that always dismisses the dialog first and then finishes the details
 * activity only when built with finishOnDismiss true, so one class serves both the close-only and
 * the close-and-leave buttons.
 */
package app.details.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final ViewFilesDetailsActivity activity;

    public DismissAndFinishListener(ViewFilesDetailsActivity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    public final boolean finishOnDismiss;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        if (this.finishOnDismiss) this.activity.finish();
    }
}
