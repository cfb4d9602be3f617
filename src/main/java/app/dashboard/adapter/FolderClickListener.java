/*
 * Hands a tap on a dashboard row's options control to MyFolderFragment.onSubItemOptionsClicked. It
 * passes the row view, the captured position, the adapter's first items entry, a false flag and
 * both frames.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FolderClickListener implements View.OnClickListener {
    /**
     * The listener must be a MyFolderFragment and items must be non-empty, because onClick reads
     * items.get(0) each time.
     */
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FolderClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemOptionsClicked(viewHolder.itemView, position, adapter.items.get(0),
                false, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
    }
}
