package m.e.a.j.r5.filelist;

import android.view.View;

/**
 * Long press on a category row. It calls onItemLongClick with isFile false, anchored on the row's
 * more image.
 */
public final class FileItemLongClick implements View.OnLongClickListener {

    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder holder;

    public FileItemLongClick(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(position, false, holder.moreImage);
        // Returning true consumes the press, so the row's click does not also run on release.
        return true;
    }
}
