/*
 * Click handler for a bottom-sheet option that opens the owner fragment's share dialog for one
 * listed item. It passes the tapped view to disableClickTemporarily, bounces the anchor label and
 * dismisses the sheet. It then reads the FileItem at position in the first group of the owner's
 * items and calls showShareDialog with the stored file id and path.
 */
package app.share.sharedwithme;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.filter.list.FileItem;
import app.helpers.TextHelpers;

public final class ShareOptionsListener implements View.OnClickListener {

    // fields
    public final SharedWithMeFragment owner;
    public final TextView anchor;
    public final BottomSheetDialog sheet;
    public final boolean isFolder;
    public final int position;
    public final String fileId;
    public final String path;

    // constructor
    public ShareOptionsListener(SharedWithMeFragment owner, TextView anchor, BottomSheetDialog sheet, boolean isFolder, int position, String fileId, String path)
    {
        this.owner = owner;
        this.anchor = anchor;
        this.sheet = sheet;
        this.isFolder = isFolder;
        this.position = position;
        this.fileId = fileId;
        this.path = path;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        owner.prefs.disableClickTemporarily(v);
        owner.prefs.bounceViewStrong(anchor);
        sheet.dismiss();
        // The isFolder flag picks the name source: true takes the item's file name, false takes
        // its category name.
        String currentFileName = isFolder?((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getFileName():((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getCategoryName();
        String curentIdToShareWith = ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getOwnerId() == null ? ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getUserId() : ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getOwnerId();
        // The last argument is true only when the item's editable value equals exactly 1; the
        // fifth argument is always false here.
        owner.showShareDialog(fileId, isFolder, currentFileName, path, false, ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getEditable() == 1);
    }
}
