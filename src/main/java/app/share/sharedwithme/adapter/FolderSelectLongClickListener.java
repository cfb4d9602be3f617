/*
 * Handles a long press on one group row of SharedByMeGroupAdapter by calling enterSelectionMode on
 * the adapter's listener with the stored position and the holder's unselected and selected frames.
 * The listener must be a SharedByMeSubFolderActivity, or the cast throws.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class FolderSelectLongClickListener implements View.OnLongClickListener {
   public final SharedByMeGroupAdapter owner;
   public final int position;
   public final SharedByMeGroupAdapter.GroupViewHolder holder;

   @Override
   public final boolean onLongClick(View it) {
      SharedByMeGroupAdapter.GroupItemListener listener = owner.listener;
      FrameLayout unselectedFrame = holder.unselectedFrame;
      FrameLayout selectedFrame = holder.selectedFrame;
      ((SharedByMeSubFolderActivity) listener).enterSelectionMode(position, unselectedFrame, selectedFrame);
      // True consumes the long press, so no click follows it.
      return true;
   }

   public FolderSelectLongClickListener(SharedByMeGroupAdapter owner, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
