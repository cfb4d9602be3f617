/*
 * Handles a tap for one group row of SharedByMeGroupAdapter. It bounces the tapped view, then
 * calls showItemMenu on the listener with the stored position, the holder's moreOptionIcon rather
 * than the tapped view, and true. The listener must be a SharedByMeSubFolderActivity, or the cast
 * throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class FolderThumbnailClickListener implements View.OnClickListener {
   public final SharedByMeGroupAdapter owner;
   public final int position;
   public final SharedByMeGroupAdapter.GroupViewHolder holder;

   @Override
   public final void onClick(View it) {
      owner.fileUtils.bounceViewStrong(it);
      SharedByMeGroupAdapter.GroupItemListener listener = owner.listener;
      ImageView moreOptionIcon = holder.moreOptionIcon;
      ((SharedByMeSubFolderActivity) listener).showItemMenu(position, moreOptionIcon, true);
   }

   public FolderThumbnailClickListener(SharedByMeGroupAdapter owner, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
