/*
 * Handles a row's delete tap by finding that row's FeedItem in the activity's first response and
 * passing its id to cleanAll.
 */
package app.ui.adapter;

import android.view.View;

import app.remote.dto.page.FeedItem;

import com.welnolia.portal.activity.NotificationActivity;

public final class NotificationDeleteListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public NotificationDeleteListener(final NotificationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The adapter's listener must be a NotificationActivity whose responses list rows in the
        // adapter's order.
        NotificationActivity activity = (NotificationActivity)adapter.listener;

        FeedItem feedItem = activity.responses.get(0).getData().getRows().get(position);
        activity.cleanAll(false, feedItem.getId());
    }
}
