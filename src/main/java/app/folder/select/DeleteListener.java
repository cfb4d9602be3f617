package app.folder.select;

import android.view.View;
import android.widget.ImageView;

import app.share.callbacks.FolderHolderImpl;

/**
 * Click handler that drops one row from the selection.
 */
public final class DeleteListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.ItemHolder holder;

    @Override
    public final void onClick(View view) {
        FolderHolderImpl callback = (FolderHolderImpl) adapter.listener;
        ImageView deleteIcon = holder.deleteView;
        callback.host.activity.session.triggerFeedback(null);
        callback.host.activity.session.triggerFeedback(deleteIcon);
        // shareUsers and selectedUids are index-aligned, so both must lose the same index.
        // position is an int, so List.remove(int) removes by index, not by value.
        callback.host.activity.shareUsers.remove(position);
        callback.host.activity.selectedUids.remove(position);
        // Every later element shifts down one index, so the whole list is redrawn rather than one
        // row.
        callback.host.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public DeleteListener(FileListAdapter adapter, int position, FileListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
