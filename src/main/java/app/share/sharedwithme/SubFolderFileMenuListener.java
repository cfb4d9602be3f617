/*
 * Handles the popup menu of one row in the shared sub-folder list, identified by its position.
 * Each choice reads the row again through fileAt and then acts on the activity. Open goes into a
 * folder or opens file details, details fetches share details through the API, and download first
 * asks for storage permissions. The favourite item hands the current state to updateFavourite, and
 * share opens the share options. Every path returns false.
 */
package app.share.sharedwithme;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import app.permission.PermissionRequester;
import app.network.ApiClient;

public final class SubFolderFileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SharedWithMeSubFolderActivity activity;
    /**
     * Set by the caller; it alone decides whether open navigates into a folder or opens file
     * details.
     */
    public final boolean isFolder;
    public final int position;

    public SubFolderFileMenuListener(SharedWithMeSubFolderActivity activity, boolean isFolder, int position) {
        this.activity = activity;
        this.isFolder = isFolder;
        this.position = position;
    }

    // Looks the item up again on every call, as the list may change
    private FileItem fileAt() {
        // position indexes through the helper into the first entry of folderResults.
        return (FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_open) {
            if (isFolder) {
                // Id and name are pushed onto their stacks together, keeping the two stacks in
                // step entry for entry.
                activity.currentCategoryId = fileAt().getDocumentId();
                activity.currentCategoryName = fileAt().getCategoryName();
                activity.categoryIdStack.add(activity.currentCategoryId);
                activity.categoryNameStack.add(activity.currentCategoryName);
                // The title and current id are updated before the reload, so the new list loads
                // for the folder just entered.
                activity.title.setText(activity.currentCategoryName);
                activity.loadFiles(true);
            } else {
                // Each value is appended to a fresh builder from the helper, so each argument is a
                // String; a null reference appends as the text "null".
                String description = TextHelpers.newBuilderWith("").append(fileAt().getDescription()).toString();
                String fileName = TextHelpers.newBuilderWith("").append(fileAt().getFileName()).toString();
                // Only the first attached file is read; an item with an empty files list throws
                // here.
                String fileType = TextHelpers.newBuilderWith("").append(fileAt().getFiles().get(0).getFileType()).toString();
                String fileId = TextHelpers.newBuilderWith("").append(fileAt().getDocumentId()).toString();
                String favourite = TextHelpers.newBuilderWith("").append(fileAt().getIsFavourite()).toString();
                StringBuilder builder = TextHelpers.newBuilderWith("");
                // Opens the details as a tap on the row does. A version id is passed only when
                // isVersion is 1; otherwise an empty string is passed.
                activity.openFileDetails(description, fileType, fileName, fileId, fileType,
                        TextHelpers.appendFormattedValue(activity.prefs,
                                fileAt().getFiles().get(0).getFileSize(),
                                builder), "TRUE", favourite,
                        fileAt().getIsVersion() == 1 ? fileAt().getVersionId() : "");
            }
        } else if (menuItem.getItemId() == R.id.menu_details) {
            activity.loadingHelper.show();
            // Any type other than "Category", compared ignoring case, is treated as a file.
            boolean isFile = !fileAt().getType().equalsIgnoreCase("Category");
            ArrayList<String> ids = new ArrayList<>();
            ids.add(fileAt().getDocumentId());
            HashMap<String, String> params = new HashMap<>();
            String key;
            String value;
            // A versioned item sends versionIds, the JSON of a one-element list, plus isVersion
            // "1", and no fileId or categoryId. Otherwise it sends fileId for a file or categoryId
            // for a category, set to the helper's JSON of the one document id.
            if (fileAt().getIsVersion() == 1) {
                ArrayList<String> versionIds = new ArrayList<>();
                versionIds.add(fileAt().getVersionId());
                params.put("versionIds", new Gson().toJson(versionIds));
                key = "isVersion";
                value = "1";
            } else {
                key = isFile ? "fileId" : "categoryId";
                value = TextHelpers.toJsonString(ids);
            }
            params.put(key, value);
            // The same params map is passed to FileDetailsCallback along with the file flag and
            // position.
            ApiClient.getApiService().getShareDetails(params, activity.accessToken)
                    .enqueue(new FileDetailsCallback(activity, isFile, position, params));
        } else if (menuItem.getItemId() == R.id.menu_download) {
            // Asks for both storage permissions and passes an ItemDetailsAction for this position
            // to the request helper.
            PermissionRequester.requestPermissions(activity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, null, null,
                    new ItemDetailsAction(activity, position));
        } else if (menuItem.getItemId() == R.id.menu_add_fev) {
            String type = fileAt().getType();
            // Only a value of exactly 1 counts as favourite; any other value counts as not
            // favourite.
            boolean isFavourite = fileAt().getIsFavourite() == 1;
            String id = fileAt().getDocumentId();
            boolean isFile = !type.equalsIgnoreCase("Category");
            // A null version id is sent as "", so updateFavourite always gets a non-null string.
            activity.updateFavourite(fileAt().getVersionId() == null ? "" : fileAt().getVersionId(),
                    id, isFavourite, isFile, false);
        } else if (menuItem.getItemId() == R.id.menu_share) {
            // Passes the row position with false.
            activity.showShareOptions(position, false);
        } else {
            menuItem.getItemId();
        }
        return false;
    }
}
