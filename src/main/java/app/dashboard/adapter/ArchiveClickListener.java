/*
 * Hands a plain tap on a folder row to the adapter's listener, which must be a MyFolderFragment.
 * It passes the captured position, the row view, both selection frames and a false flag.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listeners2.MyFolderFragment;

public final class ArchiveClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    /**
     * The position is fixed when the listener is built and is not re-read at tap time.
     */
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ((MyFolderFragment) adapter.listener).onFolderClicked(position, viewHolder.itemView,
                viewHolder.unselectedFrame, viewHolder.selectedFrame, false);
    }
}
