/*
 * Long-press variant that calls onSubItemLongClicked with true. It passes the row view, the
 * captured position, the adapter's first items entry and both selection frames.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FolderSelectLongClickListener implements View.OnLongClickListener {
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FolderSelectLongClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemLongClicked(viewHolder.itemView, position, adapter.items.get(0),
                true, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
