/*
 * Handles a long press on a file version row inside a FileVersionsSheet: it either selects the row
 * or shows a "Not shareable" snackbar. The adapter's listener must be a FileVersionsSheet for the
 * casts to succeed.
 */
package app.files.listeners;

import android.view.View;

import app.files.dialog.FileVersionsSheet;
import app.files.list.FileInfo;
import app.helpers.TextHelpers;

public final class ShareLongClickListener implements View.OnLongClickListener {
    public final VersionAdapter adapter;
    public final int position;
    public final VersionAdapter.VersionViewHolder holder;

    public ShareLongClickListener(VersionAdapter adapter, int position, VersionAdapter.VersionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        VersionAdapter.VersionCallback callback = adapter.listener;
        // Blocks selection only when both conditions hold: the item's shareable value is not 1 and
        // the sheet is showing shared-with-me files. Otherwise the row is selected.
        if (((FileInfo) TextHelpers.getItemFromLoaderDescriptor(((FileVersionsSheet) callback).fileResponse, position)).getShareable() != 1 && ((FileVersionsSheet) callback).isSharedWithMe) {
            ((FileVersionsSheet) callback).session.showSnackbar(((FileVersionsSheet) callback).parentLayout, "Not shareable", 1000);
        } else {
            ((FileVersionsSheet) callback).selectItem(position, holder.unselectedFrame, holder.selectedFrame);
        }
        return true;
    }
}
