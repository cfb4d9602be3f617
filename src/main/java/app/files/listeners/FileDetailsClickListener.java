/*
 * Sends a tap on a version row to the FileVersionsSheet set as the adapter's listener by calling
 * onItemAction with true, the row's more icon and both selection frames. The listener must be a
 * FileVersionsSheet.
 */
package app.files.listeners;

import android.view.View;

import app.files.dialog.FileVersionsSheet;

public final class FileDetailsClickListener implements View.OnClickListener {
    public final VersionAdapter adapter;
    public final int position;
    public final VersionAdapter.VersionViewHolder holder;

    public FileDetailsClickListener(VersionAdapter adapter, int position, VersionAdapter.VersionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((FileVersionsSheet) adapter.listener).onItemAction(position, true, holder.moreImage, holder.unselectedFrame, holder.selectedFrame);
    }
}
