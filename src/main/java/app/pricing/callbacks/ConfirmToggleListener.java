package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import java.util.HashMap;

/**
 * Sends the confirmed auto-renew change to the server.
 */
public final class ConfirmToggleListener implements DialogInterface.OnClickListener {

    public final MySubscriptionActivity activity;

    public ConfirmToggleListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySubscriptionActivity activity = this.activity;
        dialogInterface.dismiss();
        HashMap map = m.b.b.a.a.K(activity.loadingHelper);
        // Requests the opposite of the current state: true sends "off" and false sends "on".
        // autoRenewEnabled itself changes only after the profile reload.
        map.put("action", activity.autoRenewEnabled ? "off" : "on");

        j.u.a.x().toggleAutoRenew(map,
                activity.session.getPortalToken()
        ).enqueue(new SubscriptionToggleCallback(activity));
    }
}
