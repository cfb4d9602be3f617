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
    /**
     * Closes the options sheet and opens the per-user share dialog for the item at index.
     */
    public final SharedByMeFragment fragment;
    public final TextView label;
    public final BottomSheetDialog sheet;
    public final boolean isFile;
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
        SharedByMeFragment frag = this.fragment;
        TextView lbl = this.label;
        BottomSheetDialog sh = this.sheet;
        boolean file = this.isFile;
        int idx = this.index;
        String itmId = this.id;
        String vIds = this.versionIds;
        int ps = this.pageSize;
        frag.userSession.disableClickTemporarily(v);
        frag.userSession.bounceViewStrong(lbl);
        sh.dismiss();
        // The item is looked up by index in the first loaded response, so index must still be
        // valid for it when the click happens.
        FolderItem folder = (FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx);
        // Files are titled by file name and folders by category name. The version ids and pageSize
        // are passed through unchanged.
        frag.showShareDialog(itmId, file, file ? folder.getFileName() : folder.getCategoryName(), vIds, false, ps);
    }
}
