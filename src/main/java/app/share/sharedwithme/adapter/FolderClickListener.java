/*
 * Handles a tap on one group row of SharedByMeGroupAdapter. It plays the adapter's fileUtils
 * bounce on the tapped view, then calls handleItemClick on the adapter's listener with the stored
 * position, false, and the holder's unselected and selected frames. The listener must be a
 * SharedByMeSubFolderActivity, or the cast throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class FolderClickListener implements View.OnClickListener {
   public final SharedByMeGroupAdapter owner;
   /**
    * Captured when the listener is built at bind time and not read again at click time.
    */
   public final int position;
   public final SharedByMeGroupAdapter.GroupViewHolder holder;

   @Override
   public final void onClick(View it) {
      owner.fileUtils.bounceViewStrong(it);
      SharedByMeGroupAdapter.GroupItemListener listener = owner.listener;
      FrameLayout unselectedFrame = holder.unselectedFrame;
      FrameLayout selectedFrame = holder.selectedFrame;
      ((SharedByMeSubFolderActivity) listener).handleItemClick(position, false, unselectedFrame, selectedFrame);
   }

   public FolderClickListener(SharedByMeGroupAdapter owner, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
