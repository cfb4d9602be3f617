/*
 * Forwards a tap to the NotificationAdapter's listener as onItemClick with the fixed row position,
 * the tapped view and false.
 */
package app.files.listeners;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public SelectClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position, v, false);
    }
}
