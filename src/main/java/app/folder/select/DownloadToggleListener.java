/*
 * Handles taps on a row's download icon. It flips the icon's state and look and sets downloadable
 * on the row's FilePermission in selectedUids. It then derives editable from the download and
 * share flags and rebinds the whole list.
 */
package app.folder.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import app.selection.model.FilePermission;
import app.share.callbacks.FolderHolderImpl;

public final class DownloadToggleListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.ItemHolder holder;

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if listener is not a FolderHolderImpl.
        FolderHolderImpl callback = (FolderHolderImpl) adapter.listener;
        ImageView downloadIcon = holder.downloadView;
        callback.host.activity.session.triggerFeedback(downloadIcon);
        // clearCheck unchecks whatever option the radio group had, so any single-row change drops
        // the group-wide choice.
        callback.host.activity.radioGroup.clearCheck();
        callback.host.activity.session.triggerFeedback(null);
        Context context = callback.host.activity;
        FilePermission permission = callback.host.activity.selectedUids.get(position);
        // The icon's selected state, not the stored downloadable value, picks which way the toggle
        // goes.
        if (downloadIcon.isSelected()) {
            downloadIcon.setSelected(false);
            downloadIcon.setColorFilter(context.getColor(R.color.gray));
            downloadIcon.setImageResource(R.drawable.ic_cloud_download_outline);
            permission.setDownloadable(0L);
            permission.setShareable(permission.getShareable());
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
            // applyStatusToHolder runs before editable is cleared, so it sees downloadable 0
            // together with the old editable value.
            permission.setEditable(0L);
            if (permission.getDownloadable().longValue() == 0L && permission.getShareable().longValue() == 0L) {
                permission.setEditable(0L);
            }
        } else {
            downloadIcon.setSelected(true);
            downloadIcon.setColorFilter(context.getColor(R.color.appThemeColor));
            downloadIcon.setImageResource(R.drawable.ic_cloud_download_fill);
            permission.setDownloadable(1L);
            permission.setShareable(permission.getShareable());
            TextHelpers.applyStatusToHolder(callback.host.activity.shareUsers.get(position), permission);
            // Editing survives only if it was already 1. For example, downloadable 1, shareable 1,
            // editable 0 ends with editable 1 through the check below.
            permission.setEditable(permission.getEditable().longValue() == 1L ? 1L : 0L);
            // Both download and share granted implies full access
            if (permission.getDownloadable().longValue() == 1L && permission.getShareable().longValue() == 1L) {
                permission.setEditable(1L);
            }
        }
        // Rebinds every row, not just the tapped one.
        callback.host.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    public DownloadToggleListener(FileListAdapter adapter, int position, FileListAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
