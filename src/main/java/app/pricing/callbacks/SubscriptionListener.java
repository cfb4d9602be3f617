/*
 * Implements the subscription history adapter's listener interface and keeps a reference to
 * MySubscriptionActivity, declaring no methods of its own.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import subscription.history.SubscriptionHistoryAdapter;

public final class SubscriptionListener implements SubscriptionHistoryAdapter.SubscriptionHistoryListener {
    public final MySubscriptionActivity activity;

    public SubscriptionListener(MySubscriptionActivity mySubscriptionActivity) {
        this.activity = mySubscriptionActivity;
    }
}
