/*
 * A dialog button handler that always dismisses the dialog. When it was built with finish set to
 * true, it also finishes the file-details activity.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Objects;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final boolean finish;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException before the dialog is dismissed if no activity was supplied.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        if (finish) {
            activity.finish();
        }
    }

    public FinishActivityClickListener(ContractFileDetailsActivity activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }
}
