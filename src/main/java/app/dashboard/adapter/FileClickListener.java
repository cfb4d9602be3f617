/*
 * Hands a plain tap on a dashboard row to the adapter's listener, cast to MyFolderFragment. It
 * calls onSubItemClicked with the row view, captured position, first entry of the adapter's items,
 * a false flag and both frames.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FileClickListener implements View.OnClickListener {
    /**
     * The adapter's listener must be a MyFolderFragment, and its items list must be non-empty,
     * because items.get(0) is read on every tap.
     */
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FileClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemClicked(viewHolder.itemView, position, adapter.items.get(0),
                false, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
    }
}
