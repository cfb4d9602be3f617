/*
 * Passes a click to the listener's onItemClick with the stored position and the clicked view.
 * FileListAdapter sets it as a Category row's click listener.
 */
package m.e.a.j.r5.filelist;

import android.view.View;

public final class FolderItemClick implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final int position;

    public FolderItemClick(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(position, view);
    }
}
