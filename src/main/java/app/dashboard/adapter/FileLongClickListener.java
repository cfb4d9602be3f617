/*
 * Hands a long press on a dashboard row to MyFolderFragment.onSubItemLongClicked. It passes the
 * row view, the captured position, the adapter's first items entry, a false flag and both
 * selection frames.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FileLongClickListener implements View.OnLongClickListener {
    /**
     * Requires a MyFolderFragment listener and a non-empty items list, since items.get(0) is read
     * on every long press.
     */
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FileLongClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemLongClicked(viewHolder.itemView, position, adapter.items.get(0),
                false, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
