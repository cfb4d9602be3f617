/*
 * Long-press handler for file rows, behaving like the category version: it passes the position and
 * both frames to the host's enterSelectionMode and returns true so the press is consumed and no
 * click follows.
 */
package app.bin.folder.adapter;

import android.view.View;

import com.welnolia.banjiapp.ui.bin.BinActivity;

public final class ItemLongClickSelectListener implements View.OnLongClickListener {

    public ItemLongClickSelectListener(BinFolderAdapter adapter, int index, BinFolderAdapter.FolderViewHolder binding) {
        this.adapter = adapter;
        this.position = index;
        this.holder = binding;
    }

    public final BinFolderAdapter adapter;
    public final int position;
    public final BinFolderAdapter.FolderViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        ((BinActivity) adapter.host).enterSelectionMode(position, holder.unSelectedFrame, holder.selectedFrame);
        return true;
    }
}
