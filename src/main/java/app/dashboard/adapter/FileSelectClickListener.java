/*
 * Tap variant for dashboard rows that passes true to onSubItemClicked. The row view, position,
 * first items entry and both frames are passed exactly as in the plain tap.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FileSelectClickListener implements View.OnClickListener {
    /**
     * Requires a MyFolderFragment listener and a non-empty items list, since items.get(0) is read
     * on every tap.
     */
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FileSelectClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemClicked(viewHolder.itemView, position, adapter.items.get(0),
                true, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
    }
}
