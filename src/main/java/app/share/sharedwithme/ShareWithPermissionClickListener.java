/*
 * Opens the share dialog for an item in the shared-with-me sub-folder list. After closing the
 * bottom sheet, it looks up the item at position in the first folder result and takes its display
 * name and edit flag. It then passes these, with the item and parent ids, to openShareDialog.
 */
package app.share.sharedwithme;

import app.helpers.TextHelpers;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.drive.model.files.FileItem;

public final class ShareWithPermissionClickListener implements View.OnClickListener {
    public ShareWithPermissionClickListener(SharedWithMeSubFolderActivity activity, TextView textView, BottomSheetDialog sheet, boolean isFile, int position, String itemId, String parentId) {
        super();
        this.activity = activity;
        this.textView = textView;
        this.sheet = sheet;
        this.isFile = isFile;
        this.position = position;
        this.itemId = itemId;
        this.parentId = parentId;
    }

    @Override
    public final void onClick(View view) {
        activity.prefs.disableClickTemporarily(view);
        activity.prefs.bounceViewStrong(textView);
        sheet.dismiss();
        // activity.folderResults must be non-empty and the nested entry at position must be a
        // FileItem, or this line throws.
        FileItem it = (FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position);
        // For a folder (isFile false) the name comes from getCategoryName; a file uses
        // getFileName.
        String name = isFile ? it.getFileName() : it.getCategoryName();
        if (it.getOwnerId() == null) {
            it.getUserId();
        } else {
            it.getOwnerId();
        }


        // Only editable == 1 makes the user an editor. 0 or any other value does not.
        boolean isEditor;
        if (it.getEditable() == 1) {
            isEditor = true;
        } else {
            isEditor = false;
        }

        // itemId and parentId are the constructor values, not values read from the FileItem.
        activity.openShareDialog(itemId, isFile, name, parentId, false, isEditor);


    }

    public final SharedWithMeSubFolderActivity activity;
    public final TextView textView;
    public final BottomSheetDialog sheet;
    public final boolean isFile;
    public final int position;
    public final String itemId;
    public final String parentId;
}
