/*
 * Handles a tap on a folder row by bouncing it, then either toggling the folder's selection or
 * opening the folder. It toggles when the fragment is in selection mode and opens otherwise. The
 * folder is read from the first entry of the fragment's folderList at the captured position. In
 * selection mode it swaps the visibility of the two frames, asks the fragment to drop or record
 * the folder, then calls updateFolderSelectionUi. Outside selection mode it calls openFolder and
 * then buildFolderItems. With an empty folderList, only the bounce runs.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.listeners2.MyFolderFragment;
import app.helpers.TextHelpers;
import app.model.recent.RecentFileItem;

public final class ArchiveToggleClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder viewHolder;

    public ArchiveToggleClickListener(FileListAdapter adapter, int position, FileListAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter.ItemListener listener = adapter.listener;
        FrameLayout unselectedFrame = viewHolder.unselectedFrame;
        FrameLayout selectedFrame = viewHolder.selectedFrame;
        View itemView = viewHolder.itemView;
        MyFolderFragment fragment = (MyFolderFragment) listener;
        // The bounce goes through the fragment's preferences helper and runs before the empty-list
        // check.
        fragment.preferences.bounceViewStrong(itemView);

        if (fragment.folderList.size() >= 1) {
            boolean isSelectionMode = fragment.isSelectionMode;
            // The same "false" string is used for the hasFolders flag below and for openFolder's
            // default flag.
            final String DEFAULT_VALUE = "false";
            if (isSelectionMode) {
                // If the folder is already selected, a tap deselects it: the unselected frame is
                // shown, the selected frame is hidden, and the fragment clears it by id.
                if (fragment.isFolderSelected(((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getId())) {
                    unselectedFrame.setVisibility(View.VISIBLE);
                    selectedFrame.setVisibility(View.GONE);
                    String id = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getId();
                    ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getType();
                    fragment.clearSubSelection(id);
                } else {
                    // If the folder is not selected, the frames flip the other way before the
                    // fragment records the selection.
                    unselectedFrame.setVisibility(View.GONE);
                    selectedFrame.setVisibility(View.VISIBLE);
                    String isDefault;
                    String fileCheck;
                    String hasFolders;
                    // Rows of type "category", in any case, take their flags from their counts.
                    // For example, defaultOptions 1, fileCount 0 and folderCount 3 give "true",
                    // "false", "true". Any other type is sent as not default, with files and with
                    // folders.
                    if (((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getType().equalsIgnoreCase("category")) {
                        isDefault = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getDefaultOptions() == 1 ? "true" : "false";
                        fileCheck = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFileCount() == 0 ? "false" : "true";
                        hasFolders = ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFolderCount() != 0 ? "true" : DEFAULT_VALUE;
                    } else {
                        isDefault = "false";
                        fileCheck = "true";
                        hasFolders = "true";
                    }
                    // The leading "true" marks an addition; the flags travel as "true"/"false"
                    // strings, followed by the all-files count.
                    fragment.updateFolderItem("true",
                            ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getId(),
                            ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getType(),
                            isDefault,
                            fileCheck,
                            hasFolders,
                            ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getAllFilesCount());
                }
                // Runs after either branch, so the selection UI is refreshed whether a folder was
                // added or removed.
                fragment.updateFolderSelectionUi();
            } else {
                // The default flag is "true" only when defaultOptions equals 1; otherwise it is
                // "false".
                fragment.openFolder(((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getId(),
                        ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getCategoryName(),
                        ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getDefaultOptions() == 1 ? "true" : DEFAULT_VALUE);
                ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFileCount();
                ((RecentFileItem) TextHelpers.getRecentFileItemAt(fragment.folderList.get(0), position)).getFolderCount();
                // Called only in the non-selection path, after openFolder has been given the
                // folder's id, name and default flag.
                fragment.buildFolderItems();
            }
        }
    }
}
