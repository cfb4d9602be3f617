/*
 * Sends a popup-menu choice for one row of the shared-with-me list to the fragment: open, details,
 * download, favourite or share. Each branch looks the row up again in the fragment's first item
 * list at the stored position, so that list must still hold the row when the menu is clicked. The
 * details branch builds a form map and enqueues a share-details request; SharedFileDetailsCallback
 * later turns the reply into the details sheet. The download branch asks for storage permissions
 * and hands ShareInfoDialogTask to the permission requester.
 */
package app.share.sharedwithme;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.filter.list.FileItem;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.permission.PermissionRequester;
import retrofit2.Call;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SharedWithMeFragment fragment;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item ids are compared in order, and only the first match runs; an unknown id falls
        // through to the last branch, which does nothing.
        if (item.getItemId() == R.id.menu_open) {
            fragment.openItem(position);
        } else if (item.getItemId() == R.id.menu_details) {
            // Progress is shown before the request is queued; SharedFileDetailsCallback dismisses
            // it in both onResponse and onFailure.
            fragment.shareProgress.show();
            // Any row whose type is not "Category" (ignoring case) counts as a file; the flag
            // picks the id key below and becomes the callback's second argument, where true
            // selects the file layout.
            boolean isFile = !((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType().equalsIgnoreCase("Category");
            ArrayList ids = new ArrayList();
            ids.add(((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDocumentId());
            HashMap<String, String> params = new HashMap<>();
            String key;
            String value;
            // Versioned rows (flag 1) send the version id as a JSON array under versionIds plus
            // isVersion=1; all other rows send the document id array under fileId or categoryId.
            // Example: an unversioned category row gives categoryId = JSON of [documentId].
            if (((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionFlag() == 1) {
                ArrayList versionIds = new ArrayList();
                versionIds.add(((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionId());
                params.put("versionIds", (new Gson()).toJson(versionIds));
                key = "isVersion";
                value = "1";
            } else {
                key = isFile ? "fileId" : "categoryId";
                value = TextHelpers.toJsonString(ids);
            }

            params.put(key, value);
            Call call = ApiClient.getService().getShareDetails(params, fragment.accessToken);
            call.enqueue(new SharedFileDetailsCallback(fragment, isFile, position, params));
        } else if (item.getItemId() == R.id.menu_download) {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            // Read and write external storage are both requested together; ShareInfoDialogTask,
            // built with this fragment and row, is handed to the requester with them.
            PermissionRequester.requestPermissions(fragment.getActivity(), permissions, null, null, new ShareInfoDialogTask(fragment, position));
        } else if (item.getItemId() == R.id.menu_add_fev) {
            String type = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType();
            boolean isFavourite = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getFavourite() == 1;
            boolean isFile = !type.equalsIgnoreCase("Category");
            String documentId = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDocumentId();
            String versionId = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionId();
            String favouriteVersionId;
            // A null version id becomes an empty string, so setFavourite always receives a
            // non-null version id; the current favourite state (favourite == 1) and the file flag
            // go with it.
            if (versionId == null) {
                favouriteVersionId = "";
            } else {
                favouriteVersionId = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionId();
            }

            fragment.setFavourite(favouriteVersionId, documentId, isFavourite, isFile, false);
        } else if (item.getItemId() == R.id.menu_share) {
            fragment.showShareOptions(position, false);
        } else {
            item.getItemId();
        }

        // Every branch returns false, so the click is reported as not consumed.
        return false;
    }

    public FileMenuItemClickListener(SharedWithMeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
