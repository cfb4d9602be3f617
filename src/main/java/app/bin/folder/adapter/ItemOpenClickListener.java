/*
 * Click handler for category rows. Outside selection mode it asks BinActivity to show options for
 * the entry at this position, with false as the last argument. In selection mode it toggles the
 * entry's selection, flips the two frames at once to match, and refreshes the selected count.
 * Nothing happens while the activity's binItems list is empty.
 */
package app.bin.folder.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.bin.BinActivity;

import app.model.filelist.FileItem;
import app.helpers.TextHelpers;

public final class ItemOpenClickListener implements View.OnClickListener {

    public ItemOpenClickListener(BinFolderAdapter adapter, int index, BinFolderAdapter.FolderViewHolder binding) {
        this.adapter = adapter;
        this.position = index;
        this.holder = binding;
    }

    public final BinFolderAdapter adapter;
    public final int position;
    public final BinFolderAdapter.FolderViewHolder holder;

    @Override
    public final void onClick(View view) {
        FrameLayout unSelectedFrame = holder.unSelectedFrame;
        FrameLayout selectedFrame = holder.selectedFrame;
        BinActivity activity = (BinActivity) adapter.host;
        if (!activity.binItems.isEmpty()) {
            if (activity.isSelectionMode) {
                // toggle the selection of this item
                FileItem item = (FileItem) TextHelpers.getItemFromJobHolder(activity.binItems.get(0), position);
                if (activity.isItemSelected(item.getId())) {
                    unSelectedFrame.setVisibility(View.VISIBLE);
                    selectedFrame.setVisibility(View.GONE);
                    String id = item.getId();
                    item.getType();
                    activity.deselectItem(id);
                } else {
                    unSelectedFrame.setVisibility(View.GONE);
                    selectedFrame.setVisibility(View.VISIBLE);
                    // Marks the entry selected, passing its id, its type, and "true" or "false"
                    // for whether its shared count is above zero.
                    activity.updateItem("true", item.getId(), item.getType(),
                            item.getSharedCount() > 0 ? "true" : "false");
                }
                activity.updateSelectedCount();
            } else {
                activity.showItemOptions(position,
                        ((FileItem) TextHelpers.getItemFromJobHolder(activity.binItems.get(0), position)).getId(), false);
            }
        }
    }
}
