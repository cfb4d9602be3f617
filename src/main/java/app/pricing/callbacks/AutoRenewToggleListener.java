/*
 * Handles changes to the auto-renew switch on the subscription screen. A user change opens a
 * confirmation dialog: its confirm button goes to ConfirmToggleListener and its cancel button to
 * CancelToggleListener. Code that moves the switch itself first raises activity.isRefreshing. For
 * such a change this listener shows no dialog and only clears the flag 200 ms later.
 */
package app.pricing.callbacks;

import android.os.Handler;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.network.ApiClient;

public final class AutoRenewToggleListener implements SwitchButton.OnCheckedChangeListener {

    public final MySubscriptionActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean z) {
        MySubscriptionActivity activity = this.activity;
        // A change made while the flag is set is taken as a code-driven revert. The delayed
        // ResetFlagTask lowers the flag so that the next real tap prompts again.
        if (activity.isRefreshing) {
            new Handler().postDelayed(new ResetFlagTask(activity), 200L);
        } else {
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(activity.session).getAutoRenewalPlan())
                    .setMessage(activity.autoRenewEnabled ?
                            ApiClient.getStrings(activity.session).getDisableAutoRenewMsg() :
                            ApiClient.getStrings(activity.session).getEnableAutoRenewMsg())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(activity.session).getConfirm(),
                            new ConfirmToggleListener(activity))
                    .setNegativeButton(ApiClient.getStrings(activity.session).getCancel(),
                            new CancelToggleListener(activity)).show();
        }
    }

    public AutoRenewToggleListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }
}
