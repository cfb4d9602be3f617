package app.share.dialog;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.file.FileEntry;

/**
 * ClickListener that dismisses the options sheet and opens the QR code sheet
 * for an item of the SharedByMeSubFolderActivity's list.
 */
public final class ShareItemClickListener implements View.OnClickListener {
    public final SharedByMeSubFolderActivity activity;
    public final TextView label;
    public final BottomSheetDialog dialog;
    public final boolean isFile;
    public final int position;
    public final String fileName;
    public final String folderName;
    public final int count;

    /**
     * Constructs a new ShareItemClickListener.
     *
     * @param activity The SharedByMeSubFolderActivity containing the item
     * @param label The TextView that gets a bounce effect on click
     * @param dialog The BottomSheetDialog to dismiss before showing the QR code sheet
     * @param isFile Whether the item is a file (true) or folder (false)
     * @param position The position of the item in the activity's file list
     * @param fileName First value passed to the QR code sheet
     * @param folderName Value passed to the QR code sheet after the display name
     * @param count Count passed to the QR code sheet
     */
    public ShareItemClickListener(final SharedByMeSubFolderActivity activity, final TextView label,
                           final BottomSheetDialog dialog, final boolean isFile, final int position, final String fileName,
                           final String folderName, final int count){
        // fileName, folderName and count pass through unchanged, but the shown name is read from
        // the list at click time.
        this.activity = activity;
        this.label = label;
        this.dialog = dialog;
        this.isFile = isFile;
        this.position = position;
        this.fileName = fileName;
        this.folderName = folderName;
        this.count = count;
    }

    /**
     * Handles click events on the share button.
     *
     * This method:
     * 1. Disables further clicks temporarily to prevent multiple taps
     * 2. Dismisses the current bottom sheet dialog
     * 3. Determines whether the item is a file or folder
     * 4. Displays the QR code sheet with appropriate information
     *
     * @param v The view that was clicked (typically the share button)
     */
    @Override
    public final void onClick(View v) {
        // Disable button to prevent multiple taps and provide visual feedback
        activity.prefs.disableClickTemporarily(v);
        activity.prefs.bounceViewStrong(label);
        // The options sheet closes before the QR sheet opens, so the two never show together.
        dialog.dismiss();

        // Get file entry from the list
        final FileEntry fileEntry = TextHelpers.getFileItemAt(activity.fileList.get(0), position);
        // The entry is read from the holder at fileList index 0 by position. Files show their file
        // name and folders their category name.
        final String displayName = isFile ? fileEntry.getFileName() : fileEntry.getCategoryName();

        // Show the QR code sheet
        activity.showQRCodeSheet(fileName, isFile, displayName, folderName, false, count);
    }
}
