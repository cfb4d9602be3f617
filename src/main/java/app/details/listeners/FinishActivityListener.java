/*
 * Dialog button handler that finishes the details activity and then dismisses the clicked dialog,
 * whatever the button index.
 */
package app.details.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ViewFilesDetailsActivity activity;

    public FinishActivityListener(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
