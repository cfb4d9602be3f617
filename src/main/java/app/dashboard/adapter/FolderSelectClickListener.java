/*
 * Options-tap variant that passes true to onSubItemOptionsClicked. The row view, position, first
 * items entry and both frames are passed exactly as in the plain options tap.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class FolderSelectClickListener implements View.OnClickListener {
    /**
     * The listener must be a MyFolderFragment and items must be non-empty, because onClick reads
     * items.get(0) each time.
     */
    public final CategoryDashboardAdapter adapter;
    public final CategoryDashboardAdapter.DashboardViewHolder viewHolder;
    public final int position;

    public FolderSelectClickListener(CategoryDashboardAdapter adapter, CategoryDashboardAdapter.DashboardViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((MyFolderFragment) adapter.listener).onSubItemOptionsClicked(viewHolder.itemView, position, adapter.items.get(0),
                true, viewHolder.unSelectedFrame, viewHolder.selectedFrame);
    }
}
