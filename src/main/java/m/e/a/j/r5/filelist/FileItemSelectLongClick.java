package m.e.a.j.r5.filelist;

import android.view.View;

/**
 * Long press on a file row. It calls onItemLongClick with isFile true, anchored on the more image,
 * and consumes the press so the row's click does not also fire.
 */
public final class FileItemSelectLongClick implements View.OnLongClickListener {

    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder holder;

    public FileItemSelectLongClick(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(position, true, holder.moreImage);
        return true;
    }
}
