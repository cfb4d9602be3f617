/*
 * Runnable that clears MySubscriptionActivity.isRefreshing. AutoRenewToggleListener posts it 200
 * ms after a code-driven switch change so that later user taps prompt again.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

public final class ResetFlagTask implements Runnable {

    public final MySubscriptionActivity activity;

    public ResetFlagTask(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.isRefreshing = false;
    }
}
