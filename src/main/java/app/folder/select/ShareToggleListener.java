/*
 * Handles taps on a row's share icon. It flips the icon's state and look and sets shareable on the
 * row's FilePermission in selectedUids. It then derives editable from the download and share flags
 * and rebinds the whole list.
 */
package app.folder.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import app.selection.model.FilePermission;
import app.share.callbacks.FolderHolderImpl;

public final class ShareToggleListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.ItemHolder holder;

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if listener is not a FolderHolderImpl.
        FolderHolderImpl callback = (FolderHolderImpl) adapter.listener;
        ImageView shareIcon = holder.shareView;
        callback.host.activity.session.triggerFeedback(shareIcon);
        // clearCheck unchecks the radio group's choice whenever one row's share flag is changed.
        callback.host.activity.radioGroup.clearCheck();
        callback.host.activity.session.triggerFeedback(null);
        Context context = callback.host.activity;
        FilePermission permission = callback.host.activity.selectedUids.get(position);
        // The branch follows the icon's selected state, not the stored shareable value.
        if (shareIcon.isSelected()) {
            shareIcon.setSelected(false);
            shareIcon.setColorFilter(context.getColor(R.color.gray));
            shareIcon.setImageResource(R.drawable.ic_share);
            permission.setShareable(0L);
            permission.setDownloadable(permission.getDownloadable());
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
            // applyStatusToHolder has already run, so it saw shareable 0 with the old editable
            // value; editable is cleared only afterwards.
            permission.setEditable(0L);
            if (permission.getDownloadable().longValue() == 0L && permission.getShareable().longValue() == 0L) {
                permission.setEditable(0L);
            }
        } else {
            shareIcon.setSelected(true);
            shareIcon.setColorFilter(context.getColor(R.color.appThemeColor));
            shareIcon.setImageResource(R.drawable.ic_share_fill);
            permission.setShareable(1L);
            // In this branch applyStatusToHolder runs right after shareable becomes 1 and before
            // editable is recomputed, the reverse of the download toggle's order.
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
            permission.setDownloadable(permission.getDownloadable());
            // Editing stays 1 only if it already was. For example, downloadable 1, shareable 0 to
            // 1, editable 0 ends with editable 1 through the check below.
            permission.setEditable(permission.getEditable().longValue() == 1L ? 1L : 0L);
            // Both download and share granted implies full access
            if (permission.getDownloadable().longValue() == 1L && permission.getShareable().longValue() == 1L) {
                permission.setEditable(1L);
            }
        }
        callback.host.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public ShareToggleListener(FileListAdapter adapter, int position, FileListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
