/*
 * Handles a tap on a shared item row by calling openItem on the adapter's listener, cast to
 * MultiFilesFolderSharedActivity, with the position captured when the row was bound.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;

public final class SharedItemClickListener implements View.OnClickListener {
   public final  SharedItemAdapter        adapter;
   public final  int                      position;
   public final  SharedItemAdapter.SharedItemViewHolder       holder;


    public SharedItemClickListener( SharedItemAdapter adapter,  int position,  SharedItemAdapter.SharedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SharedItemAdapter.SharedItemListener listener = adapter.listener;
        FrameLayout unselectedFrame = holder.unselectedFrame;
        MultiFilesFolderSharedActivity multiFilesFolderSharedActivity = (MultiFilesFolderSharedActivity) listener;

        // The position is the one stored at bind time, so it only matches the row while that
        // binding is current.
        multiFilesFolderSharedActivity.openItem(position);
    }
}
