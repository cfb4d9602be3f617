package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.share.dialog.SharedByMeFragment;

/**
 * Handles a tap on a SharedByMeListAdapter row. The adapter's listener must be a
 * SharedByMeFragment or the cast throws. The position is the one captured at bind time.
 */
public final class RowClickListener implements View.OnClickListener {
   public final SharedByMeListAdapter owner;
   public final int position;
   public final SharedByMeListAdapter.ListViewHolder holder;

   @Override
   public final void onClick(View it) {
      SharedByMeListAdapter adapter = this.owner;
      int itemPosition = this.position;
      SharedByMeListAdapter.ListViewHolder viewHolder = this.holder;
      // The bounce plays on the tapped view before the fragment handles the click.
      adapter.fileUtils.bounceViewStrong(it);
      SharedByMeListAdapter.ListItemListener listener = adapter.listener;
      FrameLayout unselectedFrame = viewHolder.unselectedFrame;
      FrameLayout selectedFrame = viewHolder.selectedFrame;
      ((SharedByMeFragment) listener).onItemClick(itemPosition, unselectedFrame, selectedFrame);
   }

   public RowClickListener(SharedByMeListAdapter owner, int position, SharedByMeListAdapter.ListViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
