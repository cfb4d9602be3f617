/*
 * Handles a long press on a folder row by casting the adapter's listener to MyFolderFragment. It
 * then calls onFolderLongClicked with the captured position, both frames of the holder and a false
 * flag.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners2.MyFolderFragment;

public final class ArchiveLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveLongClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        FileListAdapter.ItemListener listener = adapter.listener;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;

        ((MyFolderFragment) listener).onFolderLongClicked(position, unselectedFrame, selectedFrame, false);
        // Returning true consumes the long press, so Android does not also run the row's click
        // listener once the finger lifts.
        return true;
    }
}
