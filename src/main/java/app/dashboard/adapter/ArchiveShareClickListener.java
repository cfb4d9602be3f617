/*
 * Bounces the tapped control, then opens the options for one folder in MyFolderFragment. The
 * folder is looked up in the first entry of the fragment's folderList at the captured position
 * through TextHelpers.getRecentFileItemAt. Its name, id, counts, favourite, default and access
 * flags and version id are read from that item and passed to showFolderOptions. When folderList is
 * empty, only the bounce happens.
 */
package app.dashboard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners2.MyFolderFragment;
import app.helpers.TextHelpers;
import app.model.recent.RecentFileItem;

public final class ArchiveShareClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveShareClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = this.viewHolder;

        // The bounce plays on the tapped view v rather than the whole row, and it runs even when
        // the list is empty.
        adapter.helper.bounceViewStrong(v);
        FileListAdapter.ItemListener itemListener = adapter.listener;
        View view = holder.itemView;
        MyFolderFragment fragment = (MyFolderFragment) itemListener;
        // Guards folderList.get(0), which would throw on an empty list; the lookup still needs
        // position to be valid inside that first entry.
        if (fragment.folderList.size() >= 1) {
            String folderTitle = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getCategoryName();
            String id = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getId();
            int fileCount = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFileCount();
            int subFoldersCount = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFolderCount();
            // Concatenating with an empty string turns the favourite value into its string form
            // for showFolderOptions.
            String favourite = "" + ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFavourite();
            // Only a default-options value of exactly 1 marks the folder as a default one; 0 or 2
            // both give false.
            boolean isDefaultFolder = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getDefaultOptions() == 1;
            // A null version id is passed on as an empty string, so showFolderOptions never
            // receives null here.
            String versionId = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getVersionId() != null ? ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getVersionId() : "";
            // a folder without an access type is treated as private
            boolean isPrivate = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getCategoryType() != null ? ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getCategoryType().equalsIgnoreCase("private") : true;
            // The all-files total is passed last and is read separately from fileCount and
            // subFoldersCount.
            fragment.showFolderOptions(isPrivate, versionId, folderTitle, id, favourite, fileCount, subFoldersCount, isDefaultFolder, ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getAllFilesCount());
        }
    }
}
