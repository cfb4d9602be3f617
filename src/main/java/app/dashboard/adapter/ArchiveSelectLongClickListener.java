/*
 * Long-press variant that passes true as the last argument of onFolderLongClicked. The position
 * and frames are read from values fixed when the listener was constructed.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners2.MyFolderFragment;

public final class ArchiveSelectLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveSelectLongClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        FileListAdapter.ItemListener listener = adapter.listener;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;
        // The cast fails with ClassCastException unless the adapter's listener is a
        // MyFolderFragment.
        MyFolderFragment fragment = (MyFolderFragment) listener;

        fragment.onFolderLongClicked(position, unselectedFrame, selectedFrame, true);
        // True consumes the event, so no click follows the long press.
        return true;
    }
}
