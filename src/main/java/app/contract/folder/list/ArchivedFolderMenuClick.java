/*
 * Builds and shows the action popup for one folder row in the sub-folder list, using the activity
 * behind the adapter's listener for its file list, session strings and click handling. The popup
 * appears only when that list has an entry; rename is shown, details hidden, and delete appears
 * only for a folder with no sub-folders and no files. Menu choices go to an
 * UploadFolderMenuClickListener for the same position.
 */
package app.contract.folder.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.document.SignedDocument;
import app.contract.listeners.UploadFolderMenuClickListener;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Click on a folder's menu button: shows the folder actions; delete only for empty folders.
 */
public final class ArchivedFolderMenuClick implements View.OnClickListener {
    /**
     * Adapter whose listener is cast to UploadContractSubFolderActivity on each click.
     */
    public final FolderFileListAdapter folderFileListAdapter;

    /**
     * Row index looked up inside the first entry of the activity's file list.
     */
    public final int position;

    public ArchivedFolderMenuClick(FolderFileListAdapter folderFileListAdapter, int position) {
        this.folderFileListAdapter = folderFileListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast assumes the adapter was created with this activity as its listener; any other
        // listener type throws ClassCastException here.
        UploadContractSubFolderActivity activity = (UploadContractSubFolderActivity) folderFileListAdapter.listener;
        boolean canDelete = false;
        // With an empty file list there is no row data to read, so nothing is shown.
        if (activity.fileList.size() >= 1) {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_archived_folder, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.menu_delete).setTitle(ApiClient.getStrings(activity.session).getDelete());
            popupMenu.getMenu().findItem(R.id.menu_contract_share_link).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_contract_share_link).setTitle(ApiClient.getStrings(activity.session).getShareLink());

            popupMenu.getMenu().findItem(R.id.menu_details).setTitle(ApiClient.getStrings(activity.session).getDetails());
            popupMenu.getMenu().findItem(R.id.menu_rename).setTitle(ApiClient.getStrings(activity.session).getRename());
            popupMenu.getMenu().findItem(R.id.menu_open).setTitle(ApiClient.getStrings(activity.session).getOpen());
            popupMenu.getMenu().findItem(R.id.menu_details).setVisible(false);

            popupMenu.getMenu().findItem(R.id.menu_rename).setVisible(true);

            MenuItem menuItem = popupMenu.getMenu().findItem(R.id.menu_delete);
            // Both counts must be zero to allow delete, so a folder with folderCount 0 and
            // fileCount 2 gets no delete entry.
            if (((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getFolderCount() == 0
                    && ((SignedDocument) TextHelpers.getDocumentItemAt(activity.fileList.get(0), position)).getFileCount() == 0) {
                canDelete = true;
            }
            menuItem.setVisible(canDelete);

            // The false flag and the row position are handed on so the listener can act on the
            // same item.
            popupMenu.setOnMenuItemClickListener(new UploadFolderMenuClickListener(activity, false, position));


            popupMenu.show();
        }
    }
}
