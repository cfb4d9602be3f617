/*
 * Handles a long press on one row of SharedByMeListAdapter by calling startSelectionMode on the
 * adapter's listener with the stored position and the holder's unselected and selected frames. The
 * listener must be a SharedByMeFragment, or the cast throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.share.dialog.SharedByMeFragment;

public final class RowLongSelectClickListener implements View.OnLongClickListener {
   public final SharedByMeListAdapter owner;
   public final int position;
   public final SharedByMeListAdapter.ListViewHolder holder;

   @Override
   public final boolean onLongClick(View it) {
      SharedByMeListAdapter.ListItemListener listener = owner.listener;
      View itemView = holder.itemView;
      FrameLayout unselectedFrame = holder.unselectedFrame;
      FrameLayout selectedFrame = holder.selectedFrame;
      ((SharedByMeFragment) listener).startSelectionMode(position, unselectedFrame, selectedFrame);
      // True consumes the long press, so no click follows.
      return true;
   }

   public RowLongSelectClickListener(SharedByMeListAdapter owner, int position, SharedByMeListAdapter.ListViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
