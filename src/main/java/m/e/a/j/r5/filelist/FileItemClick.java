/*
 * Sends a click to the listener's onItemLongClick with the stored position, true and the clicked
 * view. FileListAdapter sets it on a file row's more image.
 */
package m.e.a.j.r5.filelist;

import android.view.View;

public final class FileItemClick implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final int position;

    public FileItemClick(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemLongClick(position, true, view);
    }
}
