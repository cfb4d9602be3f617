/*
 * Click handler that swaps the options sheet for the share dialog of one listed item. It closes
 * the sheet and looks the item up by index in the first page response. It then passes the item's
 * name to showShareDialog, along with the id, version ids and page size it was built with.
 */
package app.share.dialog;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.helpers.TextHelpers;
import app.drive.model.items.FolderItem;

/**
 * Fires share item dialog
 */
public final class ShareQrCodeClickListener implements android.view.View.OnClickListener {
    public final SharedByMeFragment fragment;
    public final TextView label;
    public final BottomSheetDialog sheet;
    public final boolean isFile;
    /**
     * Position of the item within fragment.responses.get(0), used only to fetch its name.
     */
    public final int index;
    public final String id;
    public final String versionIds;
    public final int pageSize;

    public ShareQrCodeClickListener(SharedByMeFragment fragment, TextView label, BottomSheetDialog sheet,
                                   boolean isFile, int index, String id, String versionIds, int pageSize) {
        this.fragment = fragment;
        this.label = label;
        this.sheet = sheet;
        this.isFile = isFile;
        this.index = index;
        this.id = id;
        this.versionIds = versionIds;
        this.pageSize = pageSize;
    }

    @Override
    public void onClick(View v) {
        fragment.userSession.disableClickTemporarily(v);
        fragment.userSession.bounceViewStrong(label);
        sheet.dismiss();
        FolderItem folder = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), index);
        // The name comes from getFileName for files and from getCategoryName for folders.
        fragment.showShareDialog(id, isFile, isFile ? folder.getFileName() : folder.getCategoryName(), versionIds, false, pageSize);
    }
}
