/*
 * Builds and shows the action popup for one folder row on the dashboard, using the fragment behind
 * the adapter's listener for its file list, session strings and click handling. The
 * archived-folder menu is inflated and retitled, share link and rename are shown and details are
 * hidden. Delete is shown only when the folder has no sub-folders and no files. Menu choices go to
 * a FolderMenuItemClickListener for the same position.
 */
package app.contract.folder.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.signature.SignDocumentDetails;
import app.ui.listeners2.FolderMenuItemClickListener;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Click on a dashboard folder's menu button: shows the folder actions; delete only for empty folders.
 */
public final class BSignFolderMenuClick implements View.OnClickListener {
    public final FolderFileAnimatedAdapter folderFileAnimatedAdapter;

    public final int position;

    public BSignFolderMenuClick(FolderFileAnimatedAdapter folderFileAnimatedAdapter, int position) {
        this.folderFileAnimatedAdapter = folderFileAnimatedAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Assumes the adapter's listener is the dashboard fragment; any other type throws
        // ClassCastException.
        BSignDashboardFragment ac = (BSignDashboardFragment) folderFileAnimatedAdapter.listener;
        if (ac.fileList.size() >= 1) {
            // The popup needs the fragment's host activity as its context.
            PopupMenu popupMenu = new PopupMenu(ac.getActivity(), view);


            boolean canDelete;

            popupMenu.getMenuInflater().inflate(R.menu.menu_archived_folder, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.menu_delete).setTitle(ApiClient.getStrings(ac.sessionHelper).getDelete());
            popupMenu.getMenu().findItem(R.id.menu_contract_share_link).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_open).setTitle(ApiClient.getStrings(ac.sessionHelper).getOpen());
            popupMenu.getMenu().findItem(R.id.menu_details).setTitle(ApiClient.getStrings(ac.sessionHelper).getDetails());
            popupMenu.getMenu().findItem(R.id.menu_rename).setTitle(ApiClient.getStrings(ac.sessionHelper).getRename());
            popupMenu.getMenu().findItem(R.id.menu_contract_share_link).setTitle(ApiClient.getStrings(ac.sessionHelper).getShareLink());


            MenuItem menuItem = popupMenu.getMenu().findItem(R.id.menu_delete);
            // Either count being non-zero hides delete, for example folderCount 1 and fileCount 0.
            if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getFolderCount() == 0
                    && ((SignDocumentDetails) TextHelpers.getSignatureItemAt(ac.fileList.get(0), position)).getFileCount() == 0) {
                canDelete = true;
            } else {
                canDelete = false;
            }
            menuItem.setVisible(canDelete);
            popupMenu.getMenu().findItem(R.id.menu_rename).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_details).setVisible(false);

            // The false flag and the position let the listener act on the same row.
            popupMenu.setOnMenuItemClickListener(new FolderMenuItemClickListener(ac, false, position));

            popupMenu.show();

        }
    }
}
