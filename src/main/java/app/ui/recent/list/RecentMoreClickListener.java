/*
 * Handles a tap on a file row's more icon by casting the adapter's callback to RecentActivity and
 * calling showContextMenu with the bind-time position, true for a file entry, and the tapped icon
 * view.
 */
package app.ui.recent.list;

import android.view.View;

import com.welnolia.banjiapp.ui.RecentActivity;

public final class RecentMoreClickListener implements View.OnClickListener {

   public final  RecentFileAdapter     adapter;
   public final  int  position;

    public RecentMoreClickListener( RecentFileAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RecentFileAdapter.RecentActivityCallback callback = adapter.activityCallback;
        boolean isFile = true;
        RecentActivity recentActivity = (RecentActivity) callback;

        recentActivity.showContextMenu(position, isFile, it);
    }
}
