/*
 * Turns a long press on a dashboard item into entry to selection mode. It differs from
 * DashboardItemLongClickFlagListener only in passing false as the last argument.
 */
package app.contract.folder.list;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DashboardItemLongClickListener implements View.OnLongClickListener {
    public final FolderFileAnimatedAdapter adapter;
    public final int position;
    public final FolderFileAnimatedAdapter.AnimatedItemViewHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        ((BSignDashboardFragment) adapter.listener).enterSelectionMode(position, holder.unselectedFrame, holder.selectedFrame, false);
        // Returning true consumes the long press, so the regular click handler does not also fire.
        return true;
    }

    public DashboardItemLongClickListener(FolderFileAnimatedAdapter adapter, int position, FolderFileAnimatedAdapter.AnimatedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
