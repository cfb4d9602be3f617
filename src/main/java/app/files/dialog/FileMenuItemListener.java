/*
 * Handles the per-version popup menu built in FileVersionsSheet.onItemAction. Each of the three
 * share items dismisses the sheet and then forwards a mode ("username", "link" or "qrcode") to the
 * sheet's listener, with the version's record id, its isVersion flag and a count of 1. Every
 * branch returns false, including unrecognized item ids.
 */
package app.files.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;

import app.details.listeners.ShareOptionListener;
import app.files.list.FileInfo;
import app.helpers.TextHelpers;

import java.util.Objects;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FileVersionsSheet host;
    public final String fileId;
    public final boolean isShared;
    /**
     * Index into sheet.fileResponse for the tapped version. It is read only to build the QR label.
     */
    public final int position;

    public FileMenuItemListener(FileVersionsSheet fileVersionsSheet, String fileId, boolean isShared, int position) {
        host = fileVersionsSheet;
        this.fileId = fileId;
        this.isShared = isShared;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FileVersionsSheet sheet = host;
        String str = fileId;
        boolean z = isShared;
        int i = position;
        Objects.requireNonNull(sheet);
        if (menuItem.getItemId() == R.id.menu_username) {
            sheet.dismiss();
            ((ShareOptionListener) sheet.listener).onShareOption("username", str, z, "", 1);
            return false;
        } else if (menuItem.getItemId() == R.id.menu_link) {
            sheet.dismiss();
            ((ShareOptionListener) sheet.listener).onShareOption("link", str, z, "", 1);
            return false;
        } else if (menuItem.getItemId() == R.id.menu_qr_code) {
            // The QR label is the version name, or the file name when the version name is null.
            sheet.dismiss();
            ((ShareOptionListener) sheet.listener).onShareOption("qrcode", str, z, ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(sheet.fileResponse, i)).getVersionName() == null ? ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(sheet.fileResponse, i)).getFileName() : ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(sheet.fileResponse, i)).getVersionName(), 1);
            return false;
        } else {
            return false;
        }
    }
}
