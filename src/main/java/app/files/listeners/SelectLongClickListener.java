/*
 * Works like the plain select listener but passes true as the last onItemClick argument, with the
 * same position and tapped view.
 */
package app.files.listeners;

import android.view.View;

public final class SelectLongClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public SelectLongClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position, v, true);
    }
}
