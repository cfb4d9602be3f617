/*
 * Handles taps on a row's editor (star) icon. It sets shareable, downloadable and editable on the
 * row's FilePermission together, and recolours the icon without changing its image. It then
 * rebinds the whole list.
 */
package app.folder.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import app.selection.model.FilePermission;
import app.share.callbacks.FolderHolderImpl;

public final class StarToggleListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.ItemHolder holder;

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if listener is not a FolderHolderImpl.
        FolderHolderImpl callback = (FolderHolderImpl) adapter.listener;
        // The star icon is the holder's editorView; its selected state picks the branch.
        ImageView starIcon = holder.editorView;
        callback.host.activity.session.triggerFeedback(starIcon);
        // Clears the radio group's choice once any single row is changed.
        callback.host.activity.radioGroup.clearCheck();
        callback.host.activity.session.triggerFeedback(null);
        Context context = callback.host.activity;
        FilePermission permission = callback.host.activity.selectedUids.get(position);
        // Toggles every permission of the item at once
        if (starIcon.isSelected()) {
            starIcon.setSelected(false);
            starIcon.setColorFilter(context.getColor(R.color.gray));
            permission.setShareable(0L);
            permission.setDownloadable(0L);
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
            // applyStatusToHolder saw shareable and downloadable at 0 but editable still at its
            // old value, because editable is cleared only here.
            permission.setEditable(0L);
        } else {
            starIcon.setSelected(true);
            starIcon.setColorFilter(context.getColor(R.color.appThemeColor));
            permission.setShareable(1L);
            permission.setDownloadable(1L);
            permission.setEditable(1L);
            // In this branch all three flags are 1 before applyStatusToHolder runs.
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
        }
        callback.host.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public StarToggleListener(FileListAdapter adapter, int position, FileListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
