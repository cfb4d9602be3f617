/*
 * Turns a long press on a file row into a click on its more icon, which opens the file context
 * menu through RecentMoreClickListener.
 */
package app.ui.recent.list;

import android.view.View;

public final class RecentItemLongClickListener implements View.OnLongClickListener {
   public final  RecentFileAdapter.RecentViewHolder holder;


    public RecentItemLongClickListener(RecentFileAdapter.RecentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.moreImage.performClick();
        // Returning true reports the long press as consumed.
        return true;
    }
}
