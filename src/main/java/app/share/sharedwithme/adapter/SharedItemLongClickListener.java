/*
 * Consumes a long press on a shared item row: returning true tells the view system the press was
 * handled, so no click is delivered after it.
 */
package app.share.sharedwithme.adapter;

import android.view.View;

import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;

import java.util.Objects;

public final class SharedItemLongClickListener implements View.OnLongClickListener {
   public final  SharedItemAdapter        adapter;
   public final  int                      position;
   public final  SharedItemAdapter.SharedItemViewHolder       holder;



    public SharedItemLongClickListener( SharedItemAdapter adapter,  int position,  SharedItemAdapter.SharedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SharedItemAdapter.SharedItemListener listener = adapter.listener;
        View itemView = holder.itemView;
        adapter.items.getData().get(position).getFileType().equalsIgnoreCase("folder");
        // The cast throws ClassCastException unless the adapter's listener is a
        // MultiFilesFolderSharedActivity, and requireNonNull throws NullPointerException when it
        // is null.
        Objects.requireNonNull((MultiFilesFolderSharedActivity) listener);
        return true;
    }
}
