/*
 * Handles a tap on one row of SharedByMeListAdapter. It plays the adapter's fileUtils bounce on
 * the tapped view, then calls onItemClick on the adapter's listener with the stored position and
 * the holder's unselected and selected frames. The listener must be a SharedByMeFragment, or the
 * cast throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.share.dialog.SharedByMeFragment;

public final class RowClickListener implements View.OnClickListener {
   public final SharedByMeListAdapter owner;
   public final int position;
   public final SharedByMeListAdapter.ListViewHolder holder;

   @Override
   public final void onClick(View it) {
      owner.fileUtils.bounceViewStrong(it);
      SharedByMeListAdapter.ListItemListener listener = owner.listener;
      FrameLayout unselectedFrame = holder.unselectedFrame;
      FrameLayout selectedFrame = holder.selectedFrame;
      ((SharedByMeFragment) listener).onItemClick(position, unselectedFrame, selectedFrame);
   }

   public RowClickListener(SharedByMeListAdapter owner, int position, SharedByMeListAdapter.ListViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
