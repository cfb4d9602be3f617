package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

/**
 * Handles a tap on a SharedByMeGroupAdapter row. It matches FolderClickListener except that
 * handleItemClick receives true instead of false.
 */
public final class FolderOpenClickListener implements View.OnClickListener {
   public final SharedByMeGroupAdapter owner;
   public final int position;
   public final SharedByMeGroupAdapter.GroupViewHolder holder;

   @Override
   public final void onClick(View it) {
      SharedByMeGroupAdapter adapter = this.owner;
      int itemPosition = this.position;
      SharedByMeGroupAdapter.GroupViewHolder viewHolder = this.holder;
      // The bounce plays before the activity call. The listener must be a
      // SharedByMeSubFolderActivity, or the cast throws.
      adapter.fileUtils.bounceViewStrong(it);
      SharedByMeGroupAdapter.GroupItemListener listener = adapter.listener;
      FrameLayout unselectedFrame = viewHolder.unselectedFrame;
      FrameLayout selectedFrame = viewHolder.selectedFrame;
      ((SharedByMeSubFolderActivity) listener).handleItemClick(itemPosition, true, unselectedFrame, selectedFrame);
   }

   public FolderOpenClickListener(SharedByMeGroupAdapter owner, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
