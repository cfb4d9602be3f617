/*
 * Confirm button of the auto-renew dialog. It sends the opposite of the current autoRenewEnabled
 * state to the renewPaypal endpoint along with the portal token, and passes the reply to
 * SubscriptionToggleCallback.
 */
package app.pricing.callbacks;

import app.helpers.TextHelpers;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import java.util.HashMap;
import app.network.ApiClient;

public final class ConfirmToggleListener implements DialogInterface.OnClickListener {

    public final MySubscriptionActivity activity;

    public ConfirmToggleListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySubscriptionActivity activity = this.activity;
        dialogInterface.dismiss();
        // The map comes from TextHelpers.showDialogAndNewMap with the activity's loadingHelper,
        // which the callbacks dismiss once the request ends.
        HashMap map = TextHelpers.showDialogAndNewMap(activity.loadingHelper);
        // For example, renewal currently on sends action=off, and renewal currently off sends
        // action=on.
        map.put("action", activity.autoRenewEnabled ? "off" : "on");

        ApiClient.getApiService().renewPaypal(map,
                activity.session.getPortalToken()
        ).enqueue(new SubscriptionToggleCallback(activity));
    }
}
