/*
 * Handles a tap on a subscription history row. A row with a non-zero price has the tapped view
 * briefly disabled and asks the hosting activity for storage read and write permissions, passing
 * an InvoiceDownloader for this position as the last argument. Zero-price rows ignore the tap. The
 * adapter's listener must be a SubscriptionListener, because the activity is reached only through
 * that cast.
 */
package subscription.history;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import app.permission.PermissionRequester;
import app.pricing.callbacks.InvoiceDownloader;
import app.pricing.callbacks.SubscriptionListener;
import app.helpers.TextHelpers;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionHistoryAdapter adapter;
    public final int position;

    public SubscriptionClickListener(SubscriptionHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if (TextHelpers.getSubscriptionItemAt(adapter.subscriptions.get(0), position).getPrice() != 0) {
            adapter.presenter.disableClickTemporarily(it);
            MySubscriptionActivity activity = ((SubscriptionListener) adapter.listener).activity;
            PermissionRequester.requestPermissions(activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, null, null, new InvoiceDownloader(activity, position));
        }
    }
}
