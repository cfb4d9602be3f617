/*
 * Handles the popup menu for one row of the sub-folder list, and every item reads the entry at
 * position in the first element of the activity's fileList. Open either navigates into a folder or
 * passes a file's fields to openFileDetails. The other items request details, start sharing, ask
 * for storage access before FileOpenTask, or toggle a favourite, all through the same activity's
 * fields and methods.
 */
package app.share.dialog;

import android.Manifest;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.permission.PermissionRequester;

public final class FolderMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SharedByMeSubFolderActivity activity;
    public final boolean isFolder;
    public final int position;

    public FolderMenuClickListener(SharedByMeSubFolderActivity activity,
                                   boolean isFolder, int position) {
        this.activity = activity;
        this.isFolder = isFolder;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedByMeSubFolderActivity a = activity;
        boolean folder = isFolder;
        int pos = position;
        if (item.getItemId() == R.id.menu_open) {
            if (folder) {
                a.currentCategoryId = TextHelpers.getFileItemAt(a.fileList.get(0), pos).getId();
                a.currentCategoryName = TextHelpers.getFileItemAt(a.fileList.get(0), pos).getCategoryName();
                // The id and name stacks are pushed together, so at equal depths each id stays
                // matched with its name; the current values are set first because these pushes
                // read them.
                a.categoryIdStack.add(a.currentCategoryId);
                a.categoryNameStack.add(a.currentCategoryName);
                a.title.setText(a.currentCategoryName);
                // loadData(true) runs only after the current category, both stacks and the title
                // already hold the new folder.
                a.loadData(true);
            } else {
                String name = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getDescription()).toString();
                // fileType and type2 read the same file type of the first attached file, and the
                // entry must have at least one attached file because get(0) is read here.
                String fileType = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getFile().get(0).getFileType()).toString();
                String fileName = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getFileName()).toString();
                String id = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getId()).toString();
                String type2 = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getFile().get(0).getFileType()).toString();
                StringBuilder sizeBuilder = TextHelpers.newBuilderWith("");
                String size = TextHelpers.appendFormattedValue(a.prefs,
                        TextHelpers.getFileItemAt(a.fileList.get(0), pos).getFile().get(0).getFileSize(),
                        sizeBuilder);
                String fav = TextHelpers.newBuilderWith("").append(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getIsFavourite()).toString();
                // vId is the version id only when getIsVersion equals 1; for 0 or any other value
                // it is the empty string.
                String vId = TextHelpers.getFileItemAt(a.fileList.get(0), pos).getIsVersion() == 1
                        ? TextHelpers.getFileItemAt(a.fileList.get(0), pos).getVersionId() : "";
                a.openFileDetails(name, fileType, fileName, id, type2, size, "FALSE", fav, vId);
            }
        } else if (item.getItemId() == R.id.menu_details) {
            a.progressHelper.show();
            // Any type other than "Category", compared ignoring case, counts as a file; for
            // example "category" gives isFile false and the key "categoryId".
            boolean isFile = !TextHelpers.getFileItemAt(a.fileList.get(0), pos)
                    .getType().equalsIgnoreCase("Category");
            ArrayList lists = new ArrayList<>();
            lists.add(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getId());
            HashMap<String, String> map = new HashMap<>();
            // A versioned entry sends a one-element JSON array under versionIds plus isVersion
            // "1", and the id list built above is not put in the map.
            if (TextHelpers.getFileItemAt(a.fileList.get(0), pos).getIsVersion() == 1) {
                List<String> versionIds = new ArrayList<>();
                versionIds.add(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getVersionId());
                map.put("versionIds", new Gson().toJson(versionIds));
                map.put("isVersion", "1");
                TextHelpers.getFileItemAt(a.fileList.get(0), pos).getVersionId();
            } else {
                TextHelpers.putJsonOfList(lists, map, isFile ? "fileId" : "categoryId");
            }
            // Progress is shown before the request is queued; SubFolderDetailsCallback receives
            // isFile, the position and the same map that was sent.
            ApiClient.getService().getShareDetails(map, a.accessToken).enqueue(new SubFolderDetailsCallback(a, isFile, pos, map));
        } else if (item.getItemId() == R.id.menu_share) {
            a.shareSelected(pos, false, 1);
        } else if (item.getItemId() == R.id.menu_download) {
            // Download requests both storage permissions and gives the requester a FileOpenTask
            // for this position.
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            PermissionRequester.requestPermissions(a, permissions, null, null,
                    new FileOpenTask(a, pos));
        } else if (item.getItemId() == R.id.menu_add_fev) {
            // isFav is true only for a favourite flag of 1, a null version id is sent as the empty
            // string, and the folder flag uses the same case-insensitive "Category" test.
            boolean isFav = TextHelpers.getFileItemAt(a.fileList.get(0), pos).getIsFavourite() == 1;
            a.markFavourite(TextHelpers.getFileItemAt(a.fileList.get(0), pos).getVersionId() == null ? "" : TextHelpers.getFileItemAt(a.fileList.get(0), pos).getVersionId(),
                    TextHelpers.getFileItemAt(a.fileList.get(0), pos).getId(),
                    isFav,
                    TextHelpers.getFileItemAt(a.fileList.get(0), pos).getType().equalsIgnoreCase("Category"),
                    false);
        } else {
            item.getItemId();
        }

        // Returns false for every item, handled or not.
        return false;
    }
}
