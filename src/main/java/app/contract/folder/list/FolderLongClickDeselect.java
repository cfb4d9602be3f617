/*
 * Forwards a long press on a file row to the activity's onItemLongClick with the row position,
 * both selection frames and false as the last argument.
 */
package app.contract.folder.list;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Long-click on a file row: passes the row's frames to the activity's long-click handling.
 */
public final class FolderLongClickDeselect implements View.OnLongClickListener {
    public final FolderFileListAdapter folderFileListAdapter;

    public final int position;

    public final FolderFileListAdapter.ItemViewHolder viewHolder;

    public FolderLongClickDeselect(FolderFileListAdapter folderFileListAdapter, int position, FolderFileListAdapter.ItemViewHolder viewHolder) {
        this.folderFileListAdapter = folderFileListAdapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ((UploadContractSubFolderActivity) this.folderFileListAdapter.listener).onItemLongClick(this.position, this.viewHolder.unselectedFrame, this.viewHolder.selectedFrame, false);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
