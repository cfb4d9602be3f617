package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

/**
 * Handles a tap on a SharedByMeGroupAdapter row. It matches FolderOpenClickListener except that
 * handleItemClick receives false instead of true.
 */
public final class FolderClickListener implements View.OnClickListener {
   public final SharedByMeGroupAdapter owner;
   public final int position;
   public final SharedByMeGroupAdapter.GroupViewHolder holder;

   @Override
   public final void onClick(View it) {
      SharedByMeGroupAdapter adapter = this.owner;
      int itemPosition = this.position;
      SharedByMeGroupAdapter.GroupViewHolder viewHolder = this.holder;
      // The bounce plays before the activity handles the click. The listener must be a
      // SharedByMeSubFolderActivity.
      adapter.fileUtils.bounceViewStrong(it);
      SharedByMeGroupAdapter.GroupItemListener listener = adapter.listener;
      FrameLayout unselectedFrame = viewHolder.unselectedFrame;
      FrameLayout selectedFrame = viewHolder.selectedFrame;
      ((SharedByMeSubFolderActivity) listener).handleItemClick(itemPosition, false, unselectedFrame, selectedFrame);
   }

   public FolderClickListener(SharedByMeGroupAdapter owner, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }
}
