/*
 * Forwards a notification card click to the adapter's callback with the position fixed at
 * construction, the clicked view, and open set to true.
 */
package app.files.listeners;

import android.view.View;

public class NotificationItemClickListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final int position;

    public NotificationItemClickListener(NotificationAdapter notificationAdapter, int position) {
        this.adapter = notificationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position, v, true);
    }
}
