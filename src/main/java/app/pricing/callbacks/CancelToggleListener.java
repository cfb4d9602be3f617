/*
 * Cancel button of the auto-renew confirmation dialog. It closes the dialog and puts the switch
 * back to the last confirmed autoRenewEnabled value.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

public final class CancelToggleListener implements DialogInterface.OnClickListener {

    public final MySubscriptionActivity activity;

    public CancelToggleListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySubscriptionActivity activity = this.activity;
        dialogInterface.dismiss();
        // Restore the switch to its previous state without reopening the dialog
        activity.isRefreshing = true;
        activity.autoRenewSwitch.setChecked(activity.autoRenewEnabled);
    }
}
