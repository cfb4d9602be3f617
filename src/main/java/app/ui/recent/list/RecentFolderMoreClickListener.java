/*
 * Handles a tap on a folder row's more icon by casting the adapter's callback to RecentActivity
 * and calling showContextMenu with the bind-time position, false for a folder entry, and the
 * tapped view.
 */
package app.ui.recent.list;

import android.view.View;

import com.welnolia.banjiapp.ui.RecentActivity;

public final class RecentFolderMoreClickListener implements View.OnClickListener {

   public final  RecentFileAdapter     adapter;
   public final  int  position;

    public RecentFolderMoreClickListener( RecentFileAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RecentFileAdapter.RecentActivityCallback callback = adapter.activityCallback;
        boolean isFile = false;
        RecentActivity recentActivity = (RecentActivity) callback;
        recentActivity.showContextMenu(position, isFile, it);
    }
}
