/*
 * Turns a long press on a folder row into a click on that row's more icon, which opens the same
 * context menu as tapping the icon.
 */
package app.ui.recent.list;

import android.view.View;

public final class RecentFolderLongClickListener implements View.OnLongClickListener {
   public final  RecentFileAdapter.RecentViewHolder holder;



    public RecentFolderLongClickListener(RecentFileAdapter.RecentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.moreImage.performClick();
        // Returning true reports the long press as consumed.
        return true;
    }
}
