/*
 * Turns a long press on a dashboard item into entry to selection mode on the adapter's listener,
 * which must be a BSignDashboardFragment, passing true as the final flag.
 */
package app.contract.folder.list;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DashboardItemLongClickFlagListener implements View.OnLongClickListener {
    public final FolderFileAnimatedAdapter adapter;
    public final int position;
    public final FolderFileAnimatedAdapter.AnimatedItemViewHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        ((BSignDashboardFragment) adapter.listener).enterSelectionMode(position, holder.unselectedFrame, holder.selectedFrame, true);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }

    public DashboardItemLongClickFlagListener(FolderFileAnimatedAdapter adapter, int position, FolderFileAnimatedAdapter.AnimatedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
