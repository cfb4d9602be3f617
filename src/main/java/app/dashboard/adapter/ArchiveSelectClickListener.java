/*
 * Follows the same tap path as the plain folder click, except that onFolderClicked gets true as
 * its last argument. The row view and both frames come from the holder captured when the listener
 * was built.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners2.MyFolderFragment;

public final class ArchiveSelectClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveSelectClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        FileListAdapter.ItemListener listener = adapter.listener;
        View view = viewHolder.itemView;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;

        // The cast throws ClassCastException if the adapter's listener is any other ItemListener
        // implementation.
        MyFolderFragment fragment = (MyFolderFragment) listener;
        fragment.onFolderClicked(position, view, unselectedFrame, selectedFrame, true);
    }
}
