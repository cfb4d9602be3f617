/*
 * Handles the popup menu for one row of the recent list. Open reads the row at position and opens
 * file details or the folder, depending on isRecentOpen, passing whether the item is signed.
 * Delete sends a category delete for folder rows only, and FolderDeleteCallback handles the reply.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecentActivity;

import app.file.detail.FileActionResponse;

import app.network.ApiClient;

import java.util.HashMap;

/**
 * On Click Listener for the Menu View from the RecentActivity
 */
public final class RecentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    // Variables
    public final RecentActivity activity;
    /**
     * True when the row is a file and false for a folder. It selects which data block is read and
     * which action runs.
     */
    public final boolean isRecentOpen;
    /**
     * Index into the data of activity.listResponse, read at click time.
     */
    public final int position;

    public RecentMenuItemClickListener(RecentActivity activity, boolean isRecentOpen, int position) {
        this.activity = activity;
        this.isRecentOpen = isRecentOpen;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.menu_open) {
            boolean isLastChild = false;
            // Open Folder/File and navigate
            FileActionResponse data = activity.listResponse.getData().get(position);
            if (isRecentOpen) {
                // Only a signed value of exactly 1 counts as true.
                isLastChild = data.getFileData().isSigned() == 1;
            } else {
                isLastChild = data.getFolderData().isSigned() == 1;
            }

            if (isRecentOpen) {
                activity.openFileDetails(position, isLastChild);
            } else {
                activity.openFolder(position, isLastChild);
            }

        } else if (item.getItemId() == R.id.menu_delete_recent) {
            // Delete Folder
            if (!isRecentOpen) {
                String folderId = activity.listResponse.getData().get(position).getFolderData().getRecordId();
                HashMap<String, String> params = new HashMap<>();
                params.put("id", "" + folderId);

                ApiClient.getApiService().deleteCategory(params, activity.folderId).enqueue(new FolderDeleteCallback(activity));
            }
        }
        // Every item is reported as consumed, including unhandled ones and delete on a file row.
        return true;
    }
}
