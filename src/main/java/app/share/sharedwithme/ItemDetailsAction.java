/*
 * Permission callback that, once granted, hands one item of the sub-folder activity to a new
 * DownloadTask. Every lookup reads the FileItem at position inside the first group of the
 * activity's folderResults, so that list must be non-empty and position valid within the group.
 * From that item it picks a display title and an identifier, then passes them to the task along
 * with the activity.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import m.e.a.i.c0.download.DownloadTask;
import app.permission.PermissionCallback;

public class ItemDetailsAction extends PermissionCallback {

    // fields
    public final SharedWithMeSubFolderActivity activity;
    public final int position;

    // constructor
    public ItemDetailsAction(SharedWithMeSubFolderActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    // listeners callbacks
    @Override
    public void onGranted() {
        // The title falls back to the version name only when the file name is null and a version
        // name exists; if both are null the title stays null.
        String title = ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getFileName();
        if(((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getFileName()==null && ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getVersionName() != null){
            title = ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getVersionName();
        }
        String uid = ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getDocumentId();
        boolean isVersion = false;
        // A non-null version id replaces the document id and sets isVersion, so a versioned entry
        // is requested by its version id rather than its document id.
        if(((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getVersionId()!=null){
            uid = ((FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position)).getVersionId();
            isVersion = true;
        }
        // The task is created without keeping a reference; the activity, the chosen title and id,
        // the version flag and a fixed true are passed as they are.
        new DownloadTask(
                activity,
                title,
                uid,
                isVersion,
                true);
    }
}
