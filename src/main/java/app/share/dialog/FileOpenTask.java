package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.helpers.TextHelpers;
import m.e.a.i.c0.download.DownloadTask;
import app.permission.PermissionCallback;

/**
 * Permission callback that opens a file of the activity's list.
 * 
 * When granted, it starts a DownloadTask for the file at the given position.
 */
public class FileOpenTask extends PermissionCallback {
    public final SharedByMeSubFolderActivity activity;
    public final int position;

    /**
     * Creates a new FileOpenTask.
     * 
     * @param activity The SharedByMeSubFolderActivity containing the file list
     * @param position The position of the file in the activity's list
     */
    public FileOpenTask(SharedByMeSubFolderActivity activity,int position){
        this.activity = activity;
        this.position = position;
    }

    /**
     * Called when the permission has been granted.
     * 
     * This method:
     * 1. Retrieves file information from the specified position in the activity's list
     * 2. Determines if this is a direct file or a version file
     * 3. Gets the appropriate file ID and name
     * 4. Creates a DownloadTask for the file
     */
    @Override
    public void onGranted(){
        // position indexes the nested items of the holder at fileList index 0, and must be valid
        // for that holder.
        // Get the filename from the file entry, or version name if file name is null
        String fileName = TextHelpers.getFileItemAt(activity.fileList.get(0), position).getFileName();
        // The version name replaces the file name only when the file name is null and the version
        // name is not. Otherwise the value read above stays, possibly null.
        if(TextHelpers.getFileItemAt(activity.fileList.get(0), position).getFileName()==null && TextHelpers.getFileItemAt(activity.fileList.get(0), position).getVersionName()!=null){
            fileName = TextHelpers.getFileItemAt(activity.fileList.get(0), position).getVersionName();
        }
        
        // Get file ID, and determine if it's a version file
        final String downloadID = TextHelpers.getFileItemAt(activity.fileList.get(0), position).getId();
        boolean isVersion = false;
        String fileId = downloadID;
        // A version id, when present, replaces the entry id as the file id and marks the download
        // as a version. Otherwise the entry id is used.
        if(TextHelpers.getFileItemAt(activity.fileList.get(0), position).getVersionId()!=null) {
            isVersion = true;
            fileId = TextHelpers.getFileItemAt(activity.fileList.get(0), position).getVersionId();
        }
        
        // Start the download and open process
        new DownloadTask(activity, fileName, fileId, isVersion, false);
    }
}
