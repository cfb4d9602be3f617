/*
 * Handles a tap on a file row by casting the adapter's callback to RecentActivity and calling
 * openItem with the bind-time position and true, the flag RecentFileAdapter uses for file rows.
 */
package app.ui.recent.list;

import android.view.View;

import com.welnolia.banjiapp.ui.RecentActivity;

public final class RecentItemSelectClickListener implements View.OnClickListener {
   public final  RecentFileAdapter   adapter;
   public final  int  position;


    public RecentItemSelectClickListener( RecentFileAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecentFileAdapter.RecentActivityCallback callback = adapter.activityCallback;
        boolean isFile = true;
        RecentActivity recentActivity = (RecentActivity) callback;
        recentActivity.openItem(position, isFile);
    }
}
