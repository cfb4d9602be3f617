package app.pricing.callbacks;

import android.os.Handler;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;
import com.welnolia.banjiapp.views.SwitchButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Tells user taps apart from changes made in code by checking isRefreshing.
 */
public final class AutoRenewToggleListener implements SwitchButton.OnCheckedChangeListener {

    public final MySubscriptionActivity activity;

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
        MySubscriptionActivity activity = this.activity;
        // The change came from code, so skip the dialog. The flag is cleared 200 ms later so the
        // next real tap shows it again.
        if (activity.isRefreshing) {
            new Handler().postDelayed(new ResetFlagTask(activity), 200L);
        } else {
            // Cannot be cancelled, so the user must pick confirm or cancel and the switch is
            // always settled. The message reflects the state before the tap.
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                    .setTitle(j.u.a.q(activity.session).autoRenewTitle())
                    .setMessage(activity.autoRenewEnabled ?
                            j.u.a.q(activity.session).disableAutoRenewMessage() :
                            j.u.a.q(activity.session).enableAutoRenewMessage())
                    .setCancelable(false)
                    .setPositiveButton(j.u.a.q(activity.session).confirmText(),
                            new ConfirmToggleListener(activity))
                    .setNegativeButton(j.u.a.q(activity.session).cancelText(),
                            new CancelToggleListener(activity)).show();
        }
    }

    public AutoRenewToggleListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }
}
