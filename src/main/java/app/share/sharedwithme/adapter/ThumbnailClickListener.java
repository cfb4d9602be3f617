/*
 * Handles a tap for one row of SharedByMeListAdapter. After the adapter's fileUtils bounce on the
 * tapped view, it calls showItemMenu on the listener with the stored position and the holder's
 * moreOptionIcon rather than the tapped view. The listener must be a SharedByMeFragment, or the
 * cast throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

import app.share.dialog.SharedByMeFragment;

public final class ThumbnailClickListener implements View.OnClickListener {
   public final SharedByMeListAdapter owner;
   public final int position;
   public final SharedByMeListAdapter.ListViewHolder holder;

   @Override
   public final void onClick(View it) {
      owner.fileUtils.bounceViewStrong(it);
      SharedByMeListAdapter.ListItemListener listener = owner.listener;
      ImageView moreOptionIcon = holder.moreOptionIcon;
      ((SharedByMeFragment) listener).showItemMenu(position, moreOptionIcon);
   }

   public ThumbnailClickListener(SharedByMeListAdapter owner, int position, SharedByMeListAdapter.ListViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
